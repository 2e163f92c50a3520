package com.telsalin.sdk.listener;

public interface EventListener {
    /**
     * Called with the server's answer once the event has been sent.
     */
    void onSuccuss(String result);

    void onFailed(String message);
}
