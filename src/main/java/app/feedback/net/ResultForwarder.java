package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.network.http.HttpClient.ResultListener;

public class ResultForwarder implements ResultListener {
    public final ActionRequest owner;

    public ResultForwarder(ActionRequest actionRequest) {
        this.owner=actionRequest;
    }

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
}
