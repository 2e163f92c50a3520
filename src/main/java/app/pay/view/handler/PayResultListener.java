/*
 * Payment outcome callback with three overloads. Each passes a success flag, a message, and either
 * a token holder, purchase info or an order result.
 */
package app.pay.view.handler;

import app.model.OrderResult;
import app.model.PurchaseInfo;
import app.model.TokenHolder;

/**
 * 支付结果监听
 */
public interface PayResultListener {

    void onPayResult(boolean successful, TokenHolder tokenHolder, String notice );
    void onPayResult(boolean successful, PurchaseInfo info, String msg );
    void onPayResult(boolean successful, OrderResult orderResult, String msg );

}
