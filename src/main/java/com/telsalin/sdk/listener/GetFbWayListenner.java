package com.telsalin.sdk.listener;

public interface GetFbWayListenner {
    /**
     * Success takes the answer text; failure takes a message.
     */
    void onSuccess(String result);

    void onFail(String message);
}
