package com.facebook;

import java.util.Date;

/**
 * Stand-in for Facebook's sign-in token (the sign-in service is not here). No token is current
 * until one is set; a token is expired once its expiry date has passed.
 */
public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        // Only stores it; Facebook's SDK also caches and broadcasts it.
        current = token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
