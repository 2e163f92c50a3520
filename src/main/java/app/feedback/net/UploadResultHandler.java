package app.feedback.net;

import a.a.a.a.a.h.f.a_2;
import a.sdk.core.StringDecrypter;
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
        if (a_2.b(responseString, StringDecrypter.decrypt("")).equals(
                StringDecrypter.decrypt(""))){
            final ContactInfo item = new ContactInfo();
            String token = a_2.b(responseString,StringDecrypter.decrypt(""));
            a_2.b(responseString,StringDecrypter.decrypt(""));
            String keyId = a_2.b(responseString,StringDecrypter.decrypt(""));
            String keySecret = a_2.b(responseString,StringDecrypter.decrypt(""));
            a_2.b(responseString,StringDecrypter.decrypt(""));
            item.token = token;
            item.keyId = keyId;
            item.keySecret = keySecret;
            // 显示进度框并在后台线程上传图片
            host.progressDialog2.show();
            new Thread(new UploadTask(host, item, images)).start();
        } else {
            Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(),
                    a_2.b(responseString,StringDecrypter.decrypt("")),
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
