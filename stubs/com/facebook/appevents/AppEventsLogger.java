package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Facebook's app-event logger: each event is written to the log. */
public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only logs; Facebook's logger uploads events.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("AppEventsLogger", name + " " + params);
    }
}
