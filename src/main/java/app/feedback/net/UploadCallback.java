package app.feedback.net;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.ui.adapter.ChatItem;
import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.RequestConfig;

public class UploadCallback implements BaseRequest.Callback {
    public final String token;
    public final ActionRequest controller;

    public UploadCallback(ActionRequest controller, String ret) {
        this.controller=controller;
        this.token=ret;
    }

    @Override
    public void onResult(Object data) {
        if (data != null) {
            String content = (String) data;
            Map<String, String> headers2 = new HashMap<>();
            headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers2.put(StringDecoder.decode(""), Constants.appKey);
            headers2.put(StringDecoder.decode(""), controller.activity.getPackageName());
            headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers2.put(StringDecoder.decode(""), Constants.appId);
            headers2.put(StringDecoder.decode(""), Constants.channel);
            headers2.put(StringDecoder.decode(""), Constants.platform);
            headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headers2.put(StringDecoder.decode(""), Build.MODEL);
            headers2.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headers2.put(StringDecoder.decode(""), this.token);
            headers2.put(StringDecoder.decode(""), ChatItem.id);
            headers2.put(StringDecoder.decode(""), content);
            Map<String, Object> params2 = new HashMap<>();
            RequestConfig.ApiRequestParams config2 = new RequestConfig.ApiRequestParams();
            config2.url = StringDecoder.decode("");
            config2.headers = headers2;
            config2.params = params2;
            config2.showProgress = true;
            controller.send(new RequestConfig(config2), new ResultForwarder(controller));
        }
    }
}
