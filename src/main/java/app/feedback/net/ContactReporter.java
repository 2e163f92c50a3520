package app.feedback.net;

import android.os.Build;
import android.text.TextUtils;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.ui.adapter.ChatItem;
import app.network.http.RequestConfig;
import app.network.http.RequestConfig.ApiRequestParams;

import java.util.HashMap;

public class ContactReporter implements BaseRequest.Callback {
    public final ActivityRequest reporter;
    public final String name;
    public final String text;

    public ContactReporter(ActivityRequest report, String name, String text) {
        this.reporter = report;
        this.name = name;
        this.text = text;
    }

    @Override
    public void onResult(Object result) {
        String jsonStr = (String) result;
        if (!TextUtils.isEmpty(jsonStr)) {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headerMap.put(StringDecoder.decode(""), Constants.platform);
            headerMap.put(StringDecoder.decode(""), reporter.activity.getPackageName());
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headerMap.put(StringDecoder.decode(""), Constants.appId);
            headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            headerMap.put(StringDecoder.decode(""), Build.MODEL);
            headerMap.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            headerMap.put(StringDecoder.decode(""), name);
            headerMap.put(StringDecoder.decode(""), text);
            headerMap.put(StringDecoder.decode(""), ChatItem.type);
            headerMap.put(StringDecoder.decode(""), jsonStr);
            headerMap.put(StringDecoder.decode(""), Constants.sdkVersion);
            HashMap<String, Object> reqParamMap = new HashMap<>();
            ApiRequestParams params = new ApiRequestParams();
            params.url = StringDecoder.decode("");
            params.headers = headerMap;
            params.params = reqParamMap;
            params.showProgress = true;
            reporter.send(new RequestConfig(params), new SimpleResultCallback(reporter));
        }
    }
}
