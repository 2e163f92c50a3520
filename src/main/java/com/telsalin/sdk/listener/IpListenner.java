package com.telsalin.sdk.listener;

public interface IpListenner {
    /**
     * The answer comes as a single boolean, and there is no failure callback.
     */
    void onSuccess(boolean isAllow);
}
