package app.network.http;

public class FailureNotifier implements Runnable {
    public final HttpClient.ResultListener listener;
    public final int code;
    public final String message;

    public FailureNotifier(HttpClient client, HttpClient.ResultListener listener, int code, String message) {
        super();
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onError(code, message);
    }
}
