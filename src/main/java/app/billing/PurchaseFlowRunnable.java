package app.billing;

import com.telsalin.sdk.pay.view.XQBControlActivity;

import app.model.Constants;

/**
 * Has the pay screen's OrderManager check a purchase (its data and signature) with the server.
 */
public class PurchaseFlowRunnable implements Runnable {
    public final BillingManager manager;
    public final String originalJson;
    public final String signature;

    public PurchaseFlowRunnable(BillingManager manager, String originalJson, String signature) {
        this.manager = manager;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    @Override
    public void run() {
        // With no callback set nothing runs, because no pay screen would take the answer.
        if (manager.callback != null) {
            // This throws ClassCastException if the callback is any PayCallback other than the pay
            // screen's BillingCallback.
            XQBControlActivity activity = ((XQBControlActivity.BillingCallback) manager.callback).activity;
            activity.showProgress();
            activity.payPresenter.placeOrder(activity, activity.productId, Constants.userId, originalJson, signature);
        }
    }
}
