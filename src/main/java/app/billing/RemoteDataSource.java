package app.billing;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.lib.core.base.common.helper.util.FileUtil;
import app.pay.sdk.StringDecoder;
import app.model.Constants;
import app.model.OrderResult;
import app.model.PurchaseInfo;
import app.model.TokenHolder;
import app.net.LoginApi;
import app.pay.view.handler.PayResultListener;

public class RemoteDataSource {

    public LoginApi api;
    public PayResultListener listener;

    static {
        // Decoded once at class load; the result is not used.
        StringDecoder.s("");
    }

    public RemoteDataSource(PayResultListener mListener) {
        listener = mListener;
    }

    public void reportEvent(Context context, PurchaseInfo purchaseInfo, String paytype) {

        OkHttpClient.Builder client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        client.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringDecoder.s(""))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(LoginApi.class);

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), Constants.commonParam);
        params.put(StringDecoder.s(""), purchaseInfo.packageName);
        params.put(StringDecoder.s(""), purchaseInfo.productId);
        params.put(StringDecoder.s(""), purchaseInfo.signature);
        params.put(StringDecoder.s(""), Constants.payParam);

        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), Constants.payExtraParam);
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), context.getPackageName());
        params.put(StringDecoder.s(""), context.getPackageName());
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), paytype+"");
        params.put(StringDecoder.s(""),Settings.Secure.getString(context.getContentResolver(), StringDecoder.s("")));

        params.put(StringDecoder.s(""),Settings.Secure.getString(context.getContentResolver(), StringDecoder.s("")));
        api.initPayToGame(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onPayResult(false, (TokenHolder) null, t.getMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful())
                    try {
                        String resStr = response.body().string();
                        if (9 == Integer.valueOf( FileUtil.parseField(resStr, StringDecoder.s("")))) {

                            TokenHolder tokenHolder = new TokenHolder();
                            String msg = FileUtil.parseField(resStr, StringDecoder.s(""));
                            String code = FileUtil.parseField(resStr, StringDecoder.s(""));

                            String token = FileUtil.parseField(resStr, StringDecoder.s(""));
                            tokenHolder.token = token;
                            listener.onPayResult(true, tokenHolder, "");

                        } else {
                            listener.onPayResult(false, (TokenHolder)null, FileUtil.parseField(resStr, StringDecoder.s("")));

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onPayResult(false, (TokenHolder)null, e.getMessage());

                    }
                else {
                    listener.onPayResult(false, (TokenHolder)null, response.message());

                }
            }
        });

    }

    public void fetchConfig(Context context) {

        OkHttpClient.Builder client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        client.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringDecoder.s(""))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        api = retrofit.create(LoginApi.class);
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), context.getPackageName());
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), StringDecoder.s(""));
        params.put(StringDecoder.s(""), FileUtil.getDeviceInfo(context));
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.s(""));
        } catch (Exception e) {
            e.printStackTrace();

        }

        params.put(StringDecoder.s(""), android_id);
        params.put(StringDecoder.s(""), Constants.commonParam);
        api.changeGooglePlay(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onPayResult(false, (OrderResult) null, t.getMessage());

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful())
                    try {
                        String resStr = response.body().string();

                        if (1000 == Integer.valueOf( FileUtil.parseField(resStr, StringDecoder.s("")))) {
                            OrderResult orderResult = new OrderResult();

                            String code = FileUtil.parseField(resStr, StringDecoder.s(""));
                            String order = FileUtil.parseField(resStr, StringDecoder.s(""));
                            String product = FileUtil.parseField(resStr, StringDecoder.s(""));
                            String token = FileUtil.parseField(resStr, StringDecoder.s(""));


                            OrderResult.ProductDetail productDetail = new OrderResult.ProductDetail();
                            OrderResult.OrderInfo orderInfo = new OrderResult.OrderInfo();

                            //order
                            String msgorder = FileUtil.parseField(order, StringDecoder.s(""));
                            String codeorder = FileUtil.parseField(order, StringDecoder.s(""));
                            String id = FileUtil.parseField(order, StringDecoder.s(""));
                            String name = FileUtil.parseField(order, StringDecoder.s(""));
                            String time = FileUtil.parseField(order, StringDecoder.s(""));

                            //product
                            String msgproduct = FileUtil.parseField(product, StringDecoder.s(""));
                            String codeproduct = FileUtil.parseField(product, StringDecoder.s(""));
                            String idp = FileUtil.parseField(product, StringDecoder.s(""));
                            String namep = FileUtil.parseField(product, StringDecoder.s(""));
                            String typep = FileUtil.parseField(product, StringDecoder.s(""));


                            productDetail.id = idp;
                            productDetail.name = namep;
                            productDetail.type = typep;

                            orderInfo.orderId = id;
                            orderInfo.state = name;
                            orderInfo.time = time;

                            orderResult.product = productDetail;
                            orderResult.order = orderInfo;
                            orderResult.token = token;
                            listener.onPayResult(true, orderResult, "");

                        } else {
                            listener.onPayResult(false, (OrderResult)null, FileUtil.parseField(resStr, StringDecoder.s("")));

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onPayResult(false, (OrderResult)null, e.getMessage());

                    }
                else {

                    listener.onPayResult(false, (OrderResult)null, response.message());

                }
            }
        });

    }

}
