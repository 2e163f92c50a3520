package com.telsalin.sdk.event;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.telsalin.sdk.app.SPApp;
import com.telsalin.sdk.event.presenter.SendEventImpl;
import com.telsalin.sdk.listener.EventListener;

/**
 * Reports the SDK's events to the event server and to Facebook's app events. A report that fails
 * is logged and never stops the job that sent it.
 */
public class Event {
    private static final String TAG = "Event";
    private static final Event instance = new Event();

    public static Event getInstance() {
        return instance;
    }

    public void addEvent(Context context, final String name) {
        EventListener listener = new EventListener() {
            @Override
            public void onSuccuss(String result) {
                Log.d(TAG, name + " sent: " + result);
            }

            @Override
            public void onFailed(String message) {
                Log.e(TAG, name + " not sent: " + message);
            }
        };
        try {
            // A new presenter is made per event. A RuntimeException from it becomes an onFailed
            // log, so the caller's flow goes on.
            new SendEventImpl().getEvent(context, name, listener);
        } catch (RuntimeException e) {
            listener.onFailed(e.getMessage());
        }
    }

    /** An event the login page reports by name. */
    public void event(String name) {
        // Uses the application context held by SPApp, which is null before SPApp.onCreate runs.
        addEvent(SPApp.getApplicationInstance(), name);
    }

    public void facebookEvent(Context context, String name, Bundle params) {
        // This goes straight to the Facebook SDK and has no failure handling of its own.
        AppEventsLogger.newLogger(context).logEvent(name, params);
    }
}
