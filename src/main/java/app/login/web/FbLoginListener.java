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
      String B=StringDecoder.decode("");
             String C=StringDecoder.decode("");
          String F=StringDecoder.decode("");
          String E=StringDecoder.decode("");
      String I=B+result.token+C+(TextUtils.isEmpty(result.userId) ? E : result.userId)+F;
        this.owner.activity.webView.loadUrl(I);
    }

    @Override
    public void onFbTokenResultError(String message) {

    }
}
