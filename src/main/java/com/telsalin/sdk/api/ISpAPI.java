package com.telsalin.sdk.api;

import android.app.Activity;

import com.telsalin.sdk.listener.ISDKLoginListener;

public interface ISpAPI {

    void login(Activity base, ISDKLoginListener listener);

    void submitGameRole(Activity base, String roleId, String roleLevel, String serverCode);

    void  logout();

}
