package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.sdk.core.StringDecoder;

public class BillingSetupListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final Runnable onReady;

    public BillingSetupListener(BillingManager manager, Runnable onReady) {
        this.manager = manager;
        this.onReady = onReady;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        int code = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        Log.e(BillingManager.TAG, StringDecoder.decode("") + code + " " + debugMessage);
        if (code == BillingClient.BillingResponseCode.OK) {            // 成功连接
            Log.e(BillingManager.TAG, StringDecoder.decode("") + code + " " + debugMessage);
            if (onReady != null) {
                onReady.run();
            }
        } else {
            BillingManager.showErrorDialog(manager, result.getDebugMessage());
        }
    }

    // 与谷歌支付断开
    @Override
    public void onBillingServiceDisconnected() {
        Log.e(BillingManager.TAG, StringDecoder.decode(""));
    }
}
