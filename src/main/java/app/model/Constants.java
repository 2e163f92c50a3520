package app.model;

/**
 * The SDK's session and game values; each stays "" until the code sets it.
 */
public class Constants {
    /**
     * These are static and process-wide: each value lives until the process ends, and the last
     * writer wins.
     */
    public static String accountId = "";
    public static String appId = "";
    public static String appKey = "";
    public static String appVersion = "";
    public static String channel = "";
    public static String channelCode = "";
    public static String channelId = "";
    public static String commonParam = "";
    public static String deviceType = "";
    public static String gameCode = "";
    public static String gameId = "";
    public static String orderId = "";
    public static String packageName = "";
    public static String payExtraParam = "";
    public static String payParam = "";
    public static String platform = "";
    public static String productId = "";
    public static String purchaseToken = "";
    public static String roleId = "";
    public static String roleLevel = "";
    public static String roleName = "";
    public static String sdkVersion = "";
    public static String serverCode = "";
    public static String serverId = "";
    public static String sessionId = "";
    public static String token = "";
    public static String userCode = "";
    /**
     * PurchaseFlowRunnable sends this with every order it places.
     */
    public static String userId = "";
}
