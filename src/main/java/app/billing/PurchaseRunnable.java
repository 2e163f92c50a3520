package app.billing;

import android.util.Log;

import app.sdk.core.StringDecoder;

public class PurchaseRunnable implements Runnable {
    public final BillingManager manager;
    public final String originalJson;
    public final String sign;

    public PurchaseRunnable(BillingManager manager, String originalJson, String signature) {
        this.manager = manager;
        this.originalJson = originalJson;
        this.sign = signature;
    }

    @Override
    public void run() {
        this.manager.restorePurchases();
        Log.e(BillingManager.TAG, StringDecoder.decode(""));
        this.manager.executeWhenReady(new PurchaseFlowRunnable(this.manager, this.originalJson, this.sign));
    }
}
