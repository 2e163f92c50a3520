/*
 * Chrome client that keeps no state. The constructor ignores the given activity, and the progress
 * and close-window overrides only call the base class, so default handling applies.
 */
package app.pay.view.handler;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsalin.sdk.pay.view.XQBControlActivity;

public class PayWebChromeClient extends WebChromeClient {


    public PayWebChromeClient(XQBControlActivity activity){

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
    }
}
