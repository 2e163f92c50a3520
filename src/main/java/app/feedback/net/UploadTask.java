package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.ui.adapter.FileTypeUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import app.issues.model.ContactInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class UploadTask implements Runnable {
    public final ImageUploader host;
    public final ContactInfo item;
    public final List uris;

    @Override
    public void run() {
        OSSStsTokenCredentialProvider uploadToken = new OSSStsTokenCredentialProvider(item.keyId, item.keySecret, item.token);
        // 上传客户端的配置
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(15000);
        config.setSocketTimeout(15000);
        config.setMaxErrorRetry(2);
        config.setMaxConcurrentRequest(5);

        host.uploader = new OSSClient(
                host.activity,
                StringDecoder.decode(
                        ""
                ),
                uploadToken, config);
        host.uploadStatus.clear(); // 清空上传状态表
        for (String p : (List<String>) uris) {
            if (TextUtils.isEmpty(p))
                continue;
            Uri uri = Uri.parse(p);
            File tempFile = null;
            Bitmap b = null;
            try {
                ParcelFileDescriptor fd =
                        host.activity.getContentResolver().openFileDescriptor(uri, StringDecoder.decode(""));
                b = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //解析图片路径
            boolean isJPEG = FileTypeUtil.isJpeg(ImageUploader.getPathFromUri(host.activity, uri));
            boolean isRaw = FileTypeUtil.isRawImage(ImageUploader.getPathFromUri(host.activity, uri));
            if (isJPEG) {
                File tmp = new File(host.activity.getCacheDir(),
                        Constants.userId + StringDecoder.decode("")
                        + System.currentTimeMillis()
                        + StringDecoder.decode(""));
                try (OutputStream stream = new FileOutputStream(tmp)) {
                    b.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            stream
                    );
                    stream.flush();
                } catch (Exception ex) {
                    Log.e(ImageUploader.class.getSimpleName(),
                            StringDecoder.decode("")
                            , ex);
                    tmp = null;
                }
                // 临时文件，存放压缩后的 JPEG 图片
                tempFile = tmp;
            } else if (isRaw) {
                //从uri复制原文件到一个临时文件
                Context context = host.activity;
                String data = context.getCacheDir().getAbsolutePath();
                File file = new File(data);
                if (!file.exists()) {
                    file.mkdir();
                }
                File tmp = new File(file,
                        Constants.userId + StringDecoder.decode("") + System.currentTimeMillis()
                                + StringDecoder.decode(""));
                try (FileOutputStream os = new FileOutputStream(tmp);
                     ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, StringDecoder.decode(""));
                     FileInputStream is = new FileInputStream(fd.getFileDescriptor())) {
                    byte[] buf = new byte[1024];
                    int len;
                    while (-1 != (len = is.read(buf))) {
                        os.write(buf, 0, len);
                    }
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    tmp = null;
                }
                tempFile = tmp;
            }
            if (tempFile == null) {
                host.dismissProgress();
                return;
            }
            // 设置上传状态初始为空值
            host.uploadStatus.put(tempFile.getName(), null);
            String fileFullName = tempFile.getName();
            // 准备开始上传
            PutObjectRequest uploadInfo = new PutObjectRequest(
                    StringDecoder.decode(""),
                    fileFullName,
                    tempFile.getAbsolutePath(),
                    null);
            host.uploader.asyncPutObject(
                    uploadInfo,
                    new OSSCompletedCallback() {
                        @Override
                        public void onFailure(OSSRequest key, ClientException error, ServiceException result) {
                            PutObjectRequest info = (PutObjectRequest) key;
                            if (error != null) {
                                error.printStackTrace();
                            }
                            //失败
                            host.handler.post(new ErrorDialogTask(UploadTask.this.new UploadHolder(), result, info)
                            );
                        }
                        @Override
                        public void onSuccess(OSSRequest key, OSSResult response) {
                            //成功
                            PutObjectRequest info = (PutObjectRequest) key;
                            PutObjectResult result = (PutObjectResult) response;
                            host.handler.post(new DeleteAndNotifyTask(UploadTask.this.new UploadHolder(), info)
                            );
                        }
                    });
        }
    }

    public UploadTask(ImageUploader host, ContactInfo item, List uris) {
        this.host = host;
        this.item = item;
        this.uris = uris;
    }

    class UploadHolder {
        //UploadHolder持有上传任务
        final UploadTask task = UploadTask.this;
    }
}
