package app.login.web;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.telsalin.sdk.login.view.LoginWebViewActivity;

import app.sdk.core.StringDecoder;

public class LoginCallback implements FacebookCallback<LoginResult> {
    public final LoginWebViewActivity.LoginJsBridge owner;

    public LoginCallback(LoginWebViewActivity.LoginJsBridge loginJsBridge) {
        this.owner = loginJsBridge;
    }


    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileCallback(
                this, accessToken));
        Bundle parameters = new Bundle();
        String key = StringDecoder.decode("");
        String value = StringDecoder.decode("");
        parameters.putString(key, value);
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this.owner.activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException e) {
        Toast.makeText(this.owner.activity, e.toString(), Toast.LENGTH_SHORT).show();
    }
}
