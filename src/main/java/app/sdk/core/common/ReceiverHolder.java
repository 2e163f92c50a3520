package app.sdk.core.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Waits for the broadcast in which another app tells the login page how its login ended: the
 * boolean extra "success".
 */
public class ReceiverHolder {
    public static final String EXTRA_SUCCESS = "success";
    /**
     * There is one holder per process, so only one receiver is registered at a time.
     */
    private static final ReceiverHolder instance = new ReceiverHolder();

    public Receiver receiver;
    private Activity registeredIn;
    private Callback callback;

    public interface Callback {
        void onResult(boolean success);
    }

    public static ReceiverHolder getInstance() {
        return instance;
    }

    /** One receiver at a time: a later route's receiver takes the place of an earlier one's. */
    public ReceiverHolder register(Activity activity, String action) {
        if (receiver != null) {
            try {
                // The old receiver is unregistered from the activity it was registered in, not
                // from the new one.
                registeredIn.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // its login page unregistered it when it closed
            }
        }
        receiver = new Receiver();
        registeredIn = activity;
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, a runtime receiver must declare whether other apps may reach it.
            // EXPORTED lets the other app's broadcast in.
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before setCallback are dropped.
            if (callback != null) {
                // A broadcast without the extra counts as a failed login.
                callback.onResult(intent.getBooleanExtra(EXTRA_SUCCESS, false));
            }
        }
    }
}
