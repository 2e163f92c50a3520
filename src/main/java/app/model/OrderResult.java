package app.model;

public class OrderResult {
    public OrderInfo order;
    public ProductDetail product;
    public String token;

    public OrderResult() {
    }

    public static class OrderInfo {
        public String orderId;
        public String state;
        public String time;

        public OrderInfo() {
        }
    }

    public static class ProductDetail {
        public String id;
        public String type;
        public String name;

        public ProductDetail() {
        }
    }
}
