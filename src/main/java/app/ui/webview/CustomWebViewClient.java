package app.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

public class CustomWebViewClient extends WebViewClient {

    public CustomWebViewClient(LQCSActivity activityDelegate){
        super();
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
