package app.feedback.net;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import app.sdk.core.StringDecoder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

public class ErrorDialogTask implements Runnable {
    public final UploadTask.UploadHolder holder;
    public final ServiceException result;
    public final PutObjectRequest info;

    @Override
    public void run() {
        Log.e(StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        if (result != null) {
            Log.e(StringDecoder.decode(""),
                    result.getErrorCode());
            Log.e(StringDecoder.decode(""),
                    result.getRequestId());
            Log.e(StringDecoder.decode(""),
                    result.getHostId());
            Log.e(StringDecoder.decode(""),
                    result.getRawMessage());
        }
        String[] parts = info.getUploadFilePath().split(File.separator);
        final String mkey = parts[parts.length - 1];
        holder.task.host.uploadStatus.put(mkey, false); // 更新状态值
        new File(info.getUploadFilePath()).delete(); // 删除临时文件
        if (ImageUploader.allUploaded(holder.task.host,
                holder.task.host.uploadStatus)) { // 如果全部都发完……
            holder.task.host.dismissProgress(); // 关闭对话框
            new AlertDialog.Builder(holder.task.host.activity)
                    .setMessage(StringDecoder.decode(
                            ""
                    ) + (result != null ? result.getRawMessage() : "")) // 提示用户错误
                    .setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    public ErrorDialogTask(UploadTask.UploadHolder holder, final ServiceException result, final PutObjectRequest info) {
        this.holder = holder;
        this.result = result;
        this.info = info;
    }
}
