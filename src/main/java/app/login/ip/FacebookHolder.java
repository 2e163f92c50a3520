package app.login.ip;

import com.facebook.CallbackManager;

import app.login.web.MarkerCallback;

public class FacebookHolder {
    public MarkerCallback loginHelper;
    public CallbackManager callbackManager;

    public FacebookHolder(MarkerCallback helper) {
        loginHelper = helper;
    }

}
