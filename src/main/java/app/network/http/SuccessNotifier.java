package app.network.http;

public class SuccessNotifier implements Runnable {

    public final HttpClient.ResultListener listener;
    public final int code;
    public final String body;
    public final String[] headers;

    public SuccessNotifier(HttpClient client, HttpClient.ResultListener listener, int code, String body, String[] headers) {
        super();
        this.listener = listener;
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        listener.onSuccess(code, body, headers);
    }
}
