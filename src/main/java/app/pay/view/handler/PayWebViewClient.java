/*
 * WebView client that keeps no state. The constructor discards the activity, and URL loading and
 * page-finished both defer to the base class, so default WebView behaviour applies.
 */
package app.pay.view.handler;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.sdk.pay.view.XQBControlActivity;

public class PayWebViewClient extends WebViewClient {

    public PayWebViewClient(XQBControlActivity activity){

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
