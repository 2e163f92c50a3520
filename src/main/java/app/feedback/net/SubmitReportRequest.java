package app.feedback.net;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import app.ui.adapter.ChatItem;
import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.HttpClient.ResultListener;
import app.network.http.RequestConfig;

public class SubmitReportRequest extends BaseRequest {

    public SubmitReportRequest submitReport(String content, String reportType, String imagesBase64, String contact, String tags){
        Map<String, String> headers3 = new HashMap<>();
        headers3.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers3.put(StringDecoder.decode(""), Constants.appKey);
        headers3.put(StringDecoder.decode(""), activity.getPackageName());
        headers3.put(StringDecoder.decode(""), content);
        headers3.put(StringDecoder.decode(""), Constants.appId);
        headers3.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers3.put(StringDecoder.decode(""), Constants.platform);
        headers3.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers3.put(StringDecoder.decode(""), reportType);
        headers3.put(StringDecoder.decode(""), imagesBase64==null?"":Base64.encodeToString(imagesBase64.getBytes(),Base64.NO_WRAP));
        headers3.put(StringDecoder.decode(""), contact);
        headers3.put(StringDecoder.decode(""), ChatItem.id);
        headers3.put(StringDecoder.decode(""), tags);
        headers3.put(StringDecoder.decode(""), Build.MODEL);
        headers3.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        Map<String, Object> params3 = new HashMap<>();
        RequestConfig.ApiRequestParams config3 = new RequestConfig.ApiRequestParams();
        config3.url = StringDecoder.decode("");
        config3.headers = headers3;
        config3.params = params3;
        config3.showProgress = true;
        ResultListener listener = new ResultListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String responseJson, String... extra) {
        handleResponse(responseJson, StringDecoder.decode(""));
            }
        };
        send(new RequestConfig(config3), listener);
      return this;
    }
    public SubmitReportRequest(Activity activity) {
        super(activity);
        
    }
}
