package com.telsalin.sdk.listener;

public interface ISDKLoginListener {
    /**
     * Success carries the session's ids; failure and cancel carry nothing.
     */
    void onSuccess(String userId, String sessionId, String nickName, String extra);

    void onFailed();

    void onCancel();
}
