package com.telsalin.sdk.app;

import android.app.Application;

public class SPApp extends Application {
    private static SPApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until Application.onCreate runs, so callers before that get null.
        instance = this;
    }

    public static SPApp getApplicationInstance() {
        return instance;
    }
}
