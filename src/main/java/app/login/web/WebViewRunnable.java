package app.login.web;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class WebViewRunnable implements Runnable {
    public final LoginWebViewActivity activity;

    public WebViewRunnable(LoginWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissProgress();
    }
}
