package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for a store purchase: the purchase data JSON (its purchaseToken and purchaseState, where
 * 4 is pending) and its signature.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject data;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.data = new JSONObject(originalJson);
    }

    /** The states getPurchaseState answers. */
    public @interface PurchaseState {
        /**
         * Lacks UNSPECIFIED_STATE (0), which the billing library has.
         */
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public int getPurchaseState() {
        return data.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return data.optString("purchaseToken");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
