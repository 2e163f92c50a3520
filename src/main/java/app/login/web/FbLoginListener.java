package app.login.web;

import android.text.TextUtils;

import com.telsalin.sdk.listener.HLFacebookLoginListenerManager;
import com.telsalin.sdk.login.view.LoginWebViewActivity;

import app.sdk.core.StringDecoder;
import app.model.TokenResult;

public class FbLoginListener implements HLFacebookLoginListenerManager.HLFacebookLoginListener {
    public final LoginWebViewActivity.LoginJsBridge owner;

    public FbLoginListener(LoginWebViewActivity.LoginJsBridge loginJsBridge) {
        this.owner = loginJsBridge;
    }

    @Override
    public void onFbTokenResult(TokenResult result) {
        String prefix = StringDecoder.decode("");
        String separator = StringDecoder.decode("");
        String suffix = StringDecoder.decode("");
        String noUserId = StringDecoder.decode("");
        String url = prefix + result.token + separator + (TextUtils.isEmpty(result.userId) ? noUserId : result.userId) + suffix;
        this.owner.activity.webView.loadUrl(url);
    }

    @Override
    public void onFbTokenResultError(String message) {

    }
}
