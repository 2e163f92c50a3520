package com.telsalin.sdk.pay.view;

import android.os.Bundle;

import com.telsalin.sdk.api.SDKPayInfo;
import com.telsalin.sdk.listener.ListenerManage;

import app.billing.BillingManager;
import app.billing.OrderManager;
import app.billing.QuerySkuTask;
import app.model.Constants;
import app.pay.view.handler.PayMarker;
import app.sdk.core.StringDecoder;
import app.ui.permission.PermissionActivity;

/**
 * The pay screen: it buys the game's product through Google Play Billing, has OrderManager check
 * the purchase with the server, and tells the game's pay listener.
 */
public class XQBControlActivity extends PermissionActivity implements PayMarker {
    public OrderManager payPresenter;
    public String productId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pay info must be in the intent's extras; without it, onCreate throws.
        SDKPayInfo payInfo = getIntent().getExtras().getParcelable(StringDecoder.decode(""));
        productId = payInfo.getItemCode();
        payPresenter = new OrderManager(this);
        BillingManager billing = BillingManager.getInstance(this);
        // Set before the query starts, so the billing answers can reach this screen.
        billing.callback = new BillingCallback(this);
        // The progress stays up until onPayFinished dismisses it.
        showProgress();
        billing.executeWhenReady(new QuerySkuTask(billing, productId, Constants.accountId));
    }

    /** OrderManager's answer: paid and checked, or the message why not. */
    public void onPayFinished(boolean success, String receipt, String message) {
        dismissProgress();
        if (success) {
            // The game's pay listener must be set. The screen closes only on success; a failure
            // keeps it open behind the error dialog.
            ListenerManage.getInstance().getIPayListener().onSuccess();
            finish();
        } else {
            BillingManager.showErrorDialog(BillingManager.getInstance(this), message);
        }
    }

    /** The billing answers' way back to this screen. */
    public static class BillingCallback implements BillingManager.PayCallback {
        public final XQBControlActivity activity;

        public BillingCallback(XQBControlActivity activity) {
            this.activity = activity;
        }
    }
}
