package app.feedback.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

public class ChatWebViewClient extends WebViewClient {

    public ChatWebViewClient(LQCSActivity activity) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
