package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.network.http.HttpClient.ResultListener;

public class BooleanCallback implements ResultListener {
    public final SimpleRequest owner;

    public BooleanCallback(SimpleRequest simpleRequest) {
        this.owner =simpleRequest;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.callback != null) {
            owner.callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    public void onSuccess(int code, String responseJson, String... extra) {
        if (owner.checkResponse(responseJson, StringDecoder.decode(""))) {
            if (owner.callback != null) {
                owner.callback.onResult(Boolean.TRUE);
            }
        }
    }
}
