package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.network.http.HttpClient.ResultListener;

public class SimpleResultCallback implements ResultListener {
    public final ActivityRequest request;
    public SimpleResultCallback(ActivityRequest activityRequest) {
        this.request=activityRequest;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(int code, String responseBody, String... extra) {
        if (request.checkResponse(responseBody, StringDecoder.decode(""))) {
        if (request.callback != null) {
            request.callback.onResult(responseBody);
        }
        }
    }
}
