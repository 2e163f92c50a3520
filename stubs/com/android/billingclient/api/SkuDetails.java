package com.android.billingclient.api;

/** Stand-in for a product's store details: the store is not here, so it knows no price. */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        // Always empty, unlike the library's formatted price.
        return "";
    }
}
