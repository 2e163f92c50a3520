package app.model;

import app.sdk.core.StringDecoder;

public class PaymentInfo {
    public OrderDetail header;
    public ProductInfo payload;

    public PaymentInfo() {
        this.header = null;
        this.payload = null;
    }


    public static class OrderDetail {
        public String orderId;
        public String productId;
        public String purchaseToken;
        public String packageName;

        public OrderDetail() {

        }

        @Override
        public String toString() {
            return StringDecoder.decode("") +
                    orderId + '\'' +
                    StringDecoder.decode("") + productId + '\'' +
                    StringDecoder.decode("") + purchaseToken + '\'' +
                    StringDecoder.decode("") + packageName + '\'' +
                    StringDecoder.decode("") + (String) null +
                    "'}";
        }
    }

    public static class ProductInfo {
        public String id;
        public String name;
        public String type;
        public String value;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + (String) null + '\'' +
                StringDecoder.decode("") + header +
                StringDecoder.decode("") + (String) null + '\'' +
                StringDecoder.decode("") + payload +
                '}';
    }
}
