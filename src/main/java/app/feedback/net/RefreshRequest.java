package app.feedback.net;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.StringDecoder;
import app.issues.ui.ChatSessionCallback;
import app.model.Constants;
import app.network.http.HttpClient.ResultListener;
import app.network.http.RequestConfig;
import app.common.base.support.util.io.file.FileUtil;

public class RefreshRequest extends BaseRequest {
    public RefreshRequest(Activity activity) {
        super(activity);
    }
    public RefreshRequest loadList(){
        Map<String, String> headers2 = new HashMap<>();
        headers2.put(StringDecoder.decode(""), Constants.appId);
        headers2.put(StringDecoder.decode(""), Constants.appVersion);
        headers2.put(StringDecoder.decode(""), Constants.sdkVersion);
        headers2.put(StringDecoder.decode(""), Constants.deviceType);
        headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers2.put(StringDecoder.decode(""), activity.getPackageName());
        headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
        RequestConfig.ApiRequestParams config2 = new RequestConfig.ApiRequestParams();
        config2.url = StringDecoder.decode("");
        config2.headers = headers2;
        config2.showProgress = true;
        config2.retryCount=0;
        ResultListener listener = new ResultListener() {
            @Override
            public void onError(int code, String msg) {
                if (listCallback != null) {
                    ((ChatSessionCallback)listCallback).outer.refreshLayout.finishLoadMore();
                    ((ChatSessionCallback)listCallback).outer.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(int code, String responseBody, String... extra) {
                if (checkResponse(responseBody, StringDecoder.decode(""))) {
                    String finalRet = FileUtil.getField(responseBody, StringDecoder.decode(""));
                    if (listCallback != null) {
                            ((ChatSessionCallback)listCallback).onResult(finalRet);
                    }
                    if (callback != null) {
                        callback.onResult(finalRet);
                    }
                }
            }
        };
        send(new RequestConfig(config2), listener);
      return this;
    }
}
