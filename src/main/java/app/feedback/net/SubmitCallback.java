package app.feedback.net;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.ui.adapter.ChatItem;
import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.HttpClient.ResultListener;
import app.network.http.RequestConfig;

public class SubmitCallback implements BaseRequest.Callback {
    public final String tag;
    public final TaskRequest owner;

    public SubmitCallback(TaskRequest taskRequest, int roomId, String answerId) {
        this.owner=taskRequest;
        this.type=roomId;
        this.tag=answerId;
    }

    public final int type;

    @Override
    public void onResult(Object data) {

        Map<String, String> headers2 = new HashMap<>();
        headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers2.put(StringDecoder.decode(""), Constants.appKey);
        headers2.put(StringDecoder.decode(""), owner.activity.getPackageName());
        headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers2.put(StringDecoder.decode(""), Constants.platform);
        headers2.put(StringDecoder.decode(""), Build.MODEL);
        headers2.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        headers2.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headers2.put(StringDecoder.decode(""), "" + this.type);
        headers2.put(StringDecoder.decode(""), this.tag);
        headers2.put(StringDecoder.decode(""), (String) data);
        headers2.put(StringDecoder.decode(""), Constants.appId);
        headers2.put(StringDecoder.decode(""), ChatItem.id);
        Map<String, Object> params2 = new HashMap<>();
        RequestConfig.ApiRequestParams config2 = new RequestConfig.ApiRequestParams();
        config2.url = StringDecoder.decode("");
        config2.headers = headers2;
        config2.params = params2;
        config2.showProgress = true;
        RequestConfig config = new RequestConfig(config2);
        owner.send(config, new ResultListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(int code, String responseJson, String... extra) {
                if (owner.checkResponse(responseJson, StringDecoder.decode(""))) {
                    if (owner.callback != null) {
                        owner.callback.onResult(responseJson);
                    }
                }
            }
        });
    }
}
