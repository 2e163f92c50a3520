package app.model;

import app.sdk.core.StringDecoder;

public class PurchaseInfo {

    public String orderId;
    public String packageName;
    public String productId;
    public String purchaseToken;
    public String price;
    public String currency;
    public String signature;

    public PurchaseInfo() {
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + productId + '\'' +
                StringDecoder.decode("") + orderId + '\'' +
                StringDecoder.decode("") + purchaseToken + '\'' +
                StringDecoder.decode("") + packageName + '\'' +
                StringDecoder.decode("") + signature + '\'' +
                StringDecoder.decode("") + price + '\'' +
                StringDecoder.decode("") + currency + '\'' +
                '}';
    }
}
