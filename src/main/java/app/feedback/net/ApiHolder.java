package app.feedback.net;

import app.net.LoginApi;

public class ApiHolder {
    public LoginApi api;

    public static interface UploadListener {
        void onResult(String result);
    }
}
