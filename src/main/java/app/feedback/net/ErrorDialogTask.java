package app.feedback.net;

import a.a.a.a.a.f;
import a.a.a.a.a.k.e;
import a.sdk.core.StringDecrypter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.io.File;

public class ErrorDialogTask implements Runnable {
    public final UploadTask.UploadHolder holder;
    public final f result;
    public final e info;

    @Override
    public void run() {
        Log.e(StringDecrypter.decrypt(""),
                StringDecrypter.decrypt("")
        );
        if (result != null) {
            Log.e(StringDecrypter.decrypt(""),
                    result.b);
            Log.e(StringDecrypter.decrypt(""),
                    result.c);
            Log.e(StringDecrypter.decrypt(""),
                    result.d);
            Log.e(StringDecrypter.decrypt(""),
                    result.e);
        }
        String[] parts = info.d.split(File.separator);
        final String mkey = parts[parts.length - 1];
        holder.task.host.uploadStatus.put(mkey, false); // 更新状态值
        holder.task.host.tempFile.delete(); // 删除临时文件
        holder.task.host.dismissProgress(); // 关闭对话框
        if (ImageUploader.allUploaded(holder.task.host,
                holder.task.host.uploadStatus)) { // 如果全部都发完……
            new AlertDialog.Builder(holder.task.host.activity3)
                    .setMessage(StringDecrypter.decrypt(
                            ""
                    ) + (result != null ? result.e : "")) // 提示用户错误
                    .setNegativeButton(StringDecrypter.decrypt(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    public ErrorDialogTask(UploadTask.UploadHolder holder, final f result, final e info) {
        this.holder = holder;
        this.result = result;
        this.info = info;
    }
}
