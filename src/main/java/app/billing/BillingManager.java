package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.telsalin.sdk.app.SPApp;
import com.telsalin.sdk.pay.view.XQBControlActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.net.LoginApi;
import app.pay.view.handler.FinishClickListener;

public class BillingManager {
    public static final String TAG = "b";
    public Context context;
    public BillingClient billingClient;
    // 单例模式
    public static volatile BillingManager instance;

    public BillingManager.PayCallback callback;

    public static void showErrorDialog(BillingManager manager, String debugMessage) {
        if (manager.callback != null) {
            XQBControlActivity.BillingCallback payCallback = (XQBControlActivity.BillingCallback) manager.callback;
            payCallback.activity.dismissProgress();
            if (!payCallback.activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(payCallback.activity);
                builder.create();
                builder.setCancelable(false);
                builder.setPositiveButton(StringDecoder.decode(""), new FinishClickListener(payCallback))
                        .setMessage(debugMessage).show();
            }
        }
    }

    // 验证谷歌支付返回的凭据
    public static void reportPurchases(BillingManager manager, List<Purchase> purchases) {
        if (purchases == null || purchases.size() <= 0) {
            return;
        }
        // 遍历所有订单
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            final String SIGNATURE = purchase.getSignature();
            final String ORIGINALJSON = purchase.getOriginalJson();
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), ORIGINALJSON);
            params.put(StringDecoder.decode(""), SIGNATURE);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), Constants.gameCode);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), Constants.serverCode);
            params.put(StringDecoder.decode(""), Constants.userCode);
            params.put(StringDecoder.decode(""), SPApp.getApplicationInstance().getApplicationContext().getPackageName());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // the request body carries the purchase data and signature, so only the request line is logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.addInterceptor(interceptor);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(""))
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            final LoginApi apiManager = retrofit.create(LoginApi.class);
            apiManager.setReceipt(params).enqueue(new ReceiptCallback(manager));
            manager.consumePurchases(purchases);
        }
    }

    // 消费确认
    public void consumePurchases(List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                executeWhenReady(new Runnable() {
                    @Override
                    public void run() {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {// 消耗成功后的回调
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                            }
                        });
                    }
                });
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            }
        }
    }

    public final void executeWhenReady(Runnable runnable) {
        if (billingClient != null && billingClient.isReady()) {
            runnable.run();
        } else {
            billingClient = BillingClient.newBuilder(context)
                    .setListener(purchaseListener)  // 支付结果回调监听
                    .enablePendingPurchases()
                    .build();
            billingClient.startConnection(new BillingSetupListener(this, runnable));// 连接监听

        }
    }

    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        //表示支付成功、用户取消或支付错误
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {// 支付成功
                consumePurchases(purchases);// 消费商品
                for (Purchase purchase : purchases) {
                    final String SIGNATURE = purchase.getSignature();
                    final String ORIGINALJSON = purchase.getOriginalJson();
                    if (callback != null) {
                        XQBControlActivity.BillingCallback payCallback = (XQBControlActivity.BillingCallback) callback;
                        payCallback.activity.showProgress();
                        XQBControlActivity activity = payCallback.activity;
                        activity.payPresenter.placeOrder(activity, activity.productId, Constants.userId, ORIGINALJSON, SIGNATURE);
                    }
                }
            } else {
                String msg = "";
                switch (result.getResponseCode()) {
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.ERROR:
                        msg = result.getDebugMessage();
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                        msg = StringDecoder.decode("");
                        showErrorDialog(BillingManager.this, msg);
                        break;
                    default:
                        msg = StringDecoder.decode("") + result.getResponseCode() + "   " + result.getDebugMessage();
                        showErrorDialog(BillingManager.this, msg);
                        break;
                }
                Log.e(TAG, result.getResponseCode() + StringDecoder.decode(""));
            }

        }
    };

    public BillingManager(Activity activity) {
        this.context = activity;
    }

    public static BillingManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(activity);
                }
            }
        }
        return instance;
    }

    // 获取未确认购买的订单
    public void restorePurchases() {
        if (billingClient != null && !billingClient.isReady()) {
            Log.e(BillingManager.TAG, StringDecoder.decode(""));
        }
        Log.e(BillingManager.TAG, StringDecoder.decode(""));
        executeWhenReady(new Runnable() {

            @Override
            public void run() {
                // 获取用户当前的订单
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(StringDecoder.decode(""));
                if (purchasesResult == null || purchasesResult.getPurchasesList() == null) {
                    BillingManager.reportPurchases(BillingManager.this, null);
                } else {
                    BillingManager.reportPurchases(BillingManager.this, purchasesResult.getPurchasesList());
                }
            }
        });
    }


    public interface PayCallback {
    }

    // 登录后连接支付并补报未确认的订单
    public void init() {
        restorePurchases();
    }

    // setReceipt 的应答
    public static class ReceiptCallback implements Callback<ResponseBody> {
        public final BillingManager manager;

        public ReceiptCallback(BillingManager manager) {
            this.manager = manager;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Log.e(TAG, "setReceipt: " + response.code());
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.e(TAG, "setReceipt failed: " + t.getMessage());
        }
    }
}
