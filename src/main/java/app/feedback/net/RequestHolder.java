package app.feedback.net;

import app.net.LoginApi;

public class RequestHolder {
    public LoginApi api;

    public ResultListener listener;

    public static interface ResultListener {
    }
}
