package app.network.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public final HttpClient owner;
    public final HttpClient.ResultListener listener;
    public final RequestConfig config;

    public ResponseCallback(HttpClient httpClient, HttpClient.ResultListener resultListener, RequestConfig requestConfig) {
        owner = httpClient;
        listener = resultListener;
        config = requestConfig;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    owner.mainHandler.post(new FailureNotifier(owner, listener, config.retryCount, e.getMessage()));
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        owner.mainHandler.post(new FailureNotifier(owner, listener, config.retryCount, response.message()));
                    }
                }
            });
            response.close();
            throw new IOException("" + response);
        }
        response.networkResponse().request().headers();
        final String s = response.body().string();
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String[] headers = new String[0];
                if (listener != null) {
                    owner.mainHandler.post(new SuccessNotifier(owner, listener, config.retryCount, s, headers));
                }
            }
        });
    }
}
