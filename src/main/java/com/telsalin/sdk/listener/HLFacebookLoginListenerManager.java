package com.telsalin.sdk.listener;

import app.model.TokenResult;

/**
 * Keeps the listener that HLFacebookLinkActivity answers with the Facebook token.
 */
public class HLFacebookLoginListenerManager {
    /**
     * One listener per process, and it must be set before HLFacebookLinkActivity answers. A later
     * set replaces the earlier one.
     */
    private static HLFacebookLoginListener listener;

    public interface HLFacebookLoginListener {
        void onFbTokenResult(TokenResult result);

        void onFbTokenResultError(String message);
    }

    public static HLFacebookLoginListener getHLFacebookLoginListener() {
        return listener;
    }

    public static void setHLFacebookLoginListener(HLFacebookLoginListener loginListener) {
        listener = loginListener;
    }
}
