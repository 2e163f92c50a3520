/*
 * Reports a named event to a remote service and hands the raw reply to an EventListener. getEvent
 * builds a new OkHttp client with fixed timeouts and body logging and wraps it in a Retrofit
 * LoginApi. It fills a string map with device identifiers, the package name, the game, server and
 * account values from Constants and the current order from OrderState, then enqueues the call. The
 * callback sends a successful body to onSuccuss and any other outcome to onFailed. Transport
 * failures re-run getEvent until the instance's retry counter reaches its limit.
 */
package com.telsalin.sdk.event.presenter;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.net.LoginApi;
import app.model.Constants;
import app.model.OrderState;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.telsalin.sdk.listener.EventListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendEventImpl {
    /**
     * Replaced on every getEvent call, including each retry, so it always refers to the most
     * recently built service.
     */
    private LoginApi mRequestServicesApi;
    /**
     * Counts transport failures across all calls on this instance and is only ever incremented, so
     * once it reaches maxRetry, later failures on the same instance go straight to onFailed.
     */
    private int retryNum = 0;
    /**
     * With a limit of 3, a single event can be sent up to four times: the first attempt plus three
     * retries from onFailure.
     */
    private int maxRetry = 3;

    public void getEvent(final Context context, final String eventName, final EventListener eventCallBack) {
        // retryOnConnectionFailure(false) stops OkHttp from retrying quietly, so connection
        // failures reach onFailure and are counted by retryNum.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including the identifiers placed in
        // mParams.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        //创建服务接口实例
        mRequestServicesApi = new Retrofit.Builder()
                .baseUrl(StringDecoder.decode(""))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoginApi.class);
        HashMap<String, String> mParams = new HashMap<>();
        // Starts empty so this key still gets a value when the secure-settings lookup throws.
        String IdentifyNumber = "";
        try {
            IdentifyNumber = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mParams.put(StringDecoder.decode(""), IdentifyNumber);
        mParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        mParams.put(StringDecoder.decode(""), context.getPackageName());
        mParams.put(StringDecoder.decode(""), FileUtil.getDeviceId(context));
        // TextUtils.isEmpty is true for both null and "", so a missing static value is sent as an
        // empty string and no map entry holds null.
        mParams.put(StringDecoder.decode(""), TextUtils.isEmpty(Constants.gameId) ? "" : Constants.gameId);
        mParams.put(StringDecoder.decode(""), TextUtils.isEmpty(Constants.serverId) ? "" : Constants.serverId);
        mParams.put(StringDecoder.decode(""), TextUtils.isEmpty(Constants.accountId) ? "" : Constants.accountId);
        mParams.put(StringDecoder.decode(""), TextUtils.isEmpty(OrderState.orderId) ? "" : OrderState.orderId);
        mParams.put(StringDecoder.decode(""), TextUtils.isEmpty(OrderState.orderNo) ? "" : OrderState.orderNo);
        mParams.put(StringDecoder.decode(""), TextUtils.isEmpty(OrderState.productId) ? "" : OrderState.productId);
        mParams.put(StringDecoder.decode(""), eventName);
        mParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        mParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callback
        // on the main thread.
        mRequestServicesApi.getEvent(mParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                // Only HTTP 2xx counts as success; any other status goes to onFailed with the
                // status message and is not retried.
                if (response.isSuccessful()) {
                    try {
                        // string() reads and closes the body; a read error is reported through
                        // onFailed instead of being retried.
                        String res = response.body().string();
                        eventCallBack.onSuccuss(res);
                    } catch (IOException e) {
                        e.printStackTrace();
                        eventCallBack.onFailed(e.getMessage());
                    }
                } else {
                    eventCallBack.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getMessage());
                // Only onFailure, meaning no usable HTTP response, leads to a retry; each retry
                // rebuilds the client and the map from the static values as they are at that
                // moment.
                if (retryNum < maxRetry) {
                    retryNum++;
                    getEvent(context, eventName, eventCallBack);
                } else {
                    eventCallBack.onFailed(t.getMessage());
                }
            }
        });
    }
}
