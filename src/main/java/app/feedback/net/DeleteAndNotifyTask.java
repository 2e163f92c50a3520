package app.feedback.net;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class DeleteAndNotifyTask implements Runnable {
    public final UploadTask.UploadHolder holder;
    public final PutObjectRequest uploadInfo;

    @Override
    public void run() {
        String[] parts = uploadInfo.getUploadFilePath().split(File.separator); // 获取上传文件的名称
        final String key = parts[parts.length - 1]; // 获取键
        holder.task.host.uploadStatus.put(key, true); // 更新状态为真
        new File(uploadInfo.getUploadFilePath()).delete(); // 删除临时文件
        if (ImageUploader.allUploaded(holder.task.host,
                holder.task.host.uploadStatus)) { // 如果全部都发完……
            holder.task.host.dismissProgress(); // 关闭对话框
            Map<String, Boolean> status = holder.task.host.uploadStatus;
            ArrayList<String> list;
            if (status == null && status.size() <= 0) {
                list = null;
            } else {
                list = new ArrayList<>();
                Iterator iterator = status.keySet().iterator();
                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    if (Boolean.TRUE.equals(status.get(name))) {
                        list.add("" + name);
                    }
                }
            }
            holder.task.host.resultJson = new Gson().toJson(list); // 提取上传完成了的图片
            if (holder.task.host.callback != null)
                holder.task.host.callback.onResult(holder.task.host.resultJson); // 反馈给外部类
        }
    }

    public DeleteAndNotifyTask(UploadTask.UploadHolder holder, PutObjectRequest uploadInfo) {
        this.holder = holder;
        this.uploadInfo = uploadInfo;
    }
}
