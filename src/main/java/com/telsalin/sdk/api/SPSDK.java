package com.telsalin.sdk.api;

import app.sdk.core.StringDecoder;
import app.billing.OrderManager;
import app.login.ip.IpChecker;
import app.model.Constants;
import app.model.OrderState;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;
import com.telsalin.sdk.listener.IPayListener;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.IpListenner;
import com.telsalin.sdk.listener.ListenerManage;
import com.telsalin.sdk.login.view.LoginWebViewActivity;
import com.telsalin.sdk.pay.view.XQBControlActivity;
import com.telsalin.sdk.ui.WebViewActivity;

public class SPSDK implements ISpAPI {
    private static final String TAG = StringDecoder.decode("");
    private static SPSDK instance = null;
    public static int ORDER_STATUS;
    public static final int ORDER_BEGIN = 3;
    public static final int ORDER_END = 4;

    /**
     * 加入点击事件
     */
    private static long mLastClickTime;
    private final long timeInterval = 10000;

    public void createRole(Activity base, String roleId, String roleLevel, String serverCode) {
        Event.getInstance().addEvent(base, StringDecoder.decode(""));
        Log.e(TAG, StringDecoder.decode(""));
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), Constants.gameId);
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        params.putString(StringDecoder.decode(""), serverCode);
        Event.getInstance().facebookEvent(base, StringDecoder.decode(""), params);

        submitGameRole(base, roleId, roleLevel, serverCode);
    }

    public void pay(Activity base, IPayListener listener, SDKPayInfo payInfo) {
        Event.getInstance().addEvent(base, StringDecoder.decode(""));
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), Constants.gameId);
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        params.putString(StringDecoder.decode(""), Constants.serverCode);
        params.putString(StringDecoder.decode(""), Constants.roleId);
        Event.getInstance().facebookEvent(base, StringDecoder.decode(""), params);
        Event.getInstance().facebookEvent(base, StringDecoder.decode(""), params);

        ListenerManage.getInstance().setIPayListener(listener);
        Log.e(TAG, StringDecoder.decode(""));
        long nowTime = System.currentTimeMillis();
        //判断点击间隔
        if (OrderState.payInProgress) {
            OrderState.orderId = "";
            OrderState.orderToken = "";
            OrderState.orderSign = "";
            OrderState.orderExtra = "";
            OrderState.payInProgress = false;

            mLastClickTime = System.currentTimeMillis();

            OrderManager om = new OrderManager(null);
            om.retryPendingOrders();

            Intent i = new Intent(base, XQBControlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decode(""), payInfo);
            i.putExtras(bundle);
            base.startActivity(i);
        } else {
            // re-enable paying once the interval since the last accepted click has passed
            if (nowTime - mLastClickTime > timeInterval) {
                OrderState.payInProgress = true;
            }
            Toast.makeText(base, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void submitGameRole(Activity base, String roleId, String roleLevel, String serverCode) {
        Log.e(TAG, StringDecoder.decode(""));
        Constants.roleId = roleId;
        Constants.roleLevel = roleLevel;
        Constants.serverCode = serverCode;
        Event.getInstance().addEvent(base, StringDecoder.decode(""));
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), Constants.gameId);
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        params.putString(StringDecoder.decode(""), Constants.serverCode);
        params.putString(StringDecoder.decode(""), Constants.roleId);
        Event.getInstance().facebookEvent(base, StringDecoder.decode(""), params);
    }

    public void tutorialCompletion(Activity base) {
        Log.e(TAG, StringDecoder.decode(""));
        Event.getInstance().addEvent(base, StringDecoder.decode(""));
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), Constants.gameId);
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        params.putString(StringDecoder.decode(""), Constants.serverCode);
        Event.getInstance().facebookEvent(base, StringDecoder.decode(""), params);

    }

    public void upLevel(Activity base, String roleLevel) {
        Log.e(TAG, StringDecoder.decode(""));
        Constants.roleLevel = roleLevel;
        Event.getInstance().addEvent(base, StringDecoder.decode(""));
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), Constants.gameId);
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        params.putString(StringDecoder.decode(""), Constants.serverCode);
        params.putString(StringDecoder.decode(""), roleLevel);
        Event.getInstance().facebookEvent(base, StringDecoder.decode(""), params);

    }

    private SPSDK() {
    }

    public static SPSDK getInstance() {
        if (instance == null) {
            instance = new SPSDK();
        }
        return instance;
    }

    public void check(Activity base, final IpListenner ipListenner) {
        Log.e(TAG, StringDecoder.decode(""));
        new IpChecker().checkIp(base, new IpListenner() {
            @Override
            public void onSuccess(boolean isAllow) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + isAllow);
                ipListenner.onSuccess(isAllow);
            }

        });
    }

    @Override
    public void login(Activity act, ISDKLoginListener listener) {
        ListenerManage.getInstance().setILoginListener(listener);
        Intent intent = new Intent(act, LoginWebViewActivity.class);
        act.startActivity(intent);
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        Event.getInstance().facebookEvent(act, StringDecoder.decode(""), params);
        Event.getInstance().addEvent(act, StringDecoder.decode(""));
    }

    @Override
    public void logout() {

    }

    public void opCS(Activity act, String vipLevel) {
        Log.e(TAG, StringDecoder.decode("") + vipLevel);

        Intent intent = new Intent(act, LQCSActivity.class);
        act.startActivity(intent);
    }

    public void openPolicy(Activity activity, int type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String url = "";
        if (type == 1) {
            url = StringDecoder.decode("");
        } else if (type == 2) {
            url = StringDecoder.decode("");
        } else if (type == 3) {
            url = StringDecoder.decode("");
        }
        intent.putExtra(StringDecoder.decode(""), url);
        activity.startActivity(intent);
    }
}
