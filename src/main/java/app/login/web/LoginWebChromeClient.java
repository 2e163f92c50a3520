package app.login.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsalin.sdk.login.view.LoginWebViewActivity;

public class LoginWebChromeClient extends WebChromeClient {
    public LoginWebChromeClient(LoginWebViewActivity activity){

    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }
}
