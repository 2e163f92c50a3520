package com.telsalin.sdk.login.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telsalin.sdk.listener.HLFacebookLoginListenerManager;

import java.util.Collections;

import app.model.TokenResult;

/**
 * Gets a Facebook token and hands it, as a TokenResult, to the listener kept in
 * HLFacebookLoginListenerManager, or hands it the error; then closes.
 */
public class HLFacebookLinkActivity extends AppCompatActivity {
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken current = AccessToken.getCurrentAccessToken();
        // A live token is handed on at once, without showing the login dialog.
        if (current != null && !current.isExpired()) {
            deliver(current);
            // The early return leaves callbackManager null, but finish has already been called, so
            // no login result comes back.
            return;
        }
        // The callback is registered before the login starts, so the result reaches it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                deliver(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                fail("Facebook login canceled");
            }

            @Override
            public void onError(FacebookException error) {
                fail(error.getMessage());
            }
        });
        // Only the public profile permission is requested.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the login screen's result to the Facebook SDK, which then calls the callback
        // above.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void deliver(AccessToken token) {
        TokenResult result = new TokenResult();
        result.token = token.getToken();
        result.userId = token.getUserId();
        // The listener must already be set. Each path reports exactly once and then closes the
        // screen.
        HLFacebookLoginListenerManager.getHLFacebookLoginListener().onFbTokenResult(result);
        finish();
    }

    private void fail(String message) {
        HLFacebookLoginListenerManager.getHLFacebookLoginListener().onFbTokenResultError(message);
        finish();
    }
}
