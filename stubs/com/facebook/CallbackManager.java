package com.facebook;

import android.content.Intent;

/**
 * Stand-in for Facebook's activity-result router. No Facebook screen runs here, so no result is
 * ever Facebook's to handle.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Never claims a result, unlike Facebook's.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
