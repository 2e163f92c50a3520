package app.feedback.net;

import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.HttpClient.ResultListener;
import app.network.http.RequestConfig;

public class ProfileRequest extends BaseRequest {
    public ProfileRequest(Activity activity) {
        super(activity);
        
    }
    public ProfileRequest loadProfile() {
        Map<String, String> headers4 = new HashMap<>();
        headers4.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers4.put(StringDecoder.decode(""), Constants.appKey);
        headers4.put(StringDecoder.decode(""), activity.getPackageName());
        headers4.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers4.put(StringDecoder.decode(""), Constants.appId);
        headers4.put(StringDecoder.decode(""), Constants.channel);
        headers4.put(StringDecoder.decode(""), Constants.platform);
        headers4.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers4.put(StringDecoder.decode(""), Build.MODEL);
        headers4.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        Map<String, Object> params4 = new HashMap<>();
        RequestConfig.ApiRequestParams config4 = new RequestConfig.ApiRequestParams();
        config4.url = StringDecoder.decode("");
        config4.headers = headers4;
        config4.params = params4;
        config4.showProgress = true;
        ResultListener listener = new ResultListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String responseJson, String... extra) {

        handleResponse(responseJson, StringDecoder.decode(""));

            }
        };
        send(new RequestConfig(config4), listener);
      return this;
    }
}
