package app.feedback.net;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.network.http.HttpClient;
import app.issues.model.ContactInfo;

import android.widget.Toast;

import com.telsalin.sdk.app.SPApp;

import java.util.List;

public class UploadResultHandler implements HttpClient.ResultListener {
    public final ImageUploader host;
    public final List images;

    @Override
    public void onSuccess(int i, String responseString, String... strings) {
        if (FileUtil.getField(responseString, StringDecoder.decode("")).equals(
                StringDecoder.decode(""))){
            final ContactInfo item = new ContactInfo();
            String token = FileUtil.getField(responseString,StringDecoder.decode(""));
            FileUtil.getField(responseString,StringDecoder.decode(""));
            String keyId = FileUtil.getField(responseString,StringDecoder.decode(""));
            String keySecret = FileUtil.getField(responseString,StringDecoder.decode(""));
            FileUtil.getField(responseString,StringDecoder.decode(""));
            item.token = token;
            item.keyId = keyId;
            item.keySecret = keySecret;
            // 显示进度框并在后台线程上传图片
            host.uploadDialog.show();
            new Thread(new UploadTask(host, item, images)).start();
        } else {
            Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(),
                    FileUtil.getField(responseString,StringDecoder.decode("")),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int i, String error) {
    }

    public UploadResultHandler(ImageUploader host, List images) {
        this.host = host;
        this.images = images;
    }
}
