package app.model;

/**
 * The order in progress; payInProgress is true while a new pay may open the pay screen.
 */
public class OrderState {
    /**
     * Starts true, so the first pay request may open the pay screen.
     */
    public static boolean payInProgress = true;
    public static String orderExtra = "";
    public static String orderId = "";
    public static String orderNo = "";
    public static String orderSign = "";
    public static String orderToken = "";
    public static String productId = "";
    public static String receipt = "";
    public static String status = "";
}
