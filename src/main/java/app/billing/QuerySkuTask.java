package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.sdk.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class QuerySkuTask implements Runnable {
    public final BillingManager billing;
    public final String sku;
    public final String accountId;

    public QuerySkuTask(BillingManager billing, String sku, String accountId) {
        this.billing = billing;
        this.sku = sku;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(StringDecoder.decode(""));

        billing.billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        int responseCode = billingResult.getResponseCode();
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            boolean hasItems = (skuDetailsList != null) && skuDetailsList.size() > 0;
                            if (!hasItems) { // Billing Service has no product available yet so show error to user
                                BillingManager.showErrorDialog(billing, StringDecoder.decode(""));
                            } else {
                                for (SkuDetails details : skuDetailsList) {
                                    details.getSku();
                                    details.getPrice();
                                    billing.executeWhenReady(new PurchaseTask(billing,accountId,details));
                                }
                            }
                        } else {
                            BillingManager.showErrorDialog(billing, StringDecoder.decode("") + billingResult.getResponseCode() + billingResult.getDebugMessage());
                        }
                    }
                });

    }
}
