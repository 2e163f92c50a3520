package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public class PurchaseTask implements Runnable {
    public final BillingManager billing;
    public final SkuDetails details;
    public final String accountId;

    public PurchaseTask(BillingManager billing, String accountId, SkuDetails details) {
        this.billing = billing;
        this.accountId = accountId;
        this.details = details;
    }

    @Override
    public void run() {
        BillingFlowParams accountFlowParams;
        BillingFlowParams billingFlowParams;
        if (!TextUtils.isEmpty(accountId)) {
            accountFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(details).setObfuscatedAccountId(accountId).build();
            billing.billingClient.launchBillingFlow((Activity) billing.context, accountFlowParams);
        } else {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(details).build();
            billing.billingClient.launchBillingFlow((Activity) billing.context, billingFlowParams);
        }
    }
}
