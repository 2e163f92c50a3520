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

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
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
        StringDecoder.decode("");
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
                .baseUrl(StringDecoder.decode(""))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(LoginApi.class);

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), Constants.commonParam);
        params.put(StringDecoder.decode(""), purchaseInfo.packageName);
        params.put(StringDecoder.decode(""), purchaseInfo.productId);
        params.put(StringDecoder.decode(""), purchaseInfo.signature);
        params.put(StringDecoder.decode(""), Constants.payParam);

        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), Constants.payExtraParam);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), context.getPackageName());
        params.put(StringDecoder.decode(""), context.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), paytype+"");
        params.put(StringDecoder.decode(""),Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("")));

        params.put(StringDecoder.decode(""),Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("")));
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
                        if (9 == Integer.valueOf( FileUtil.getField(resStr, StringDecoder.decode("")))) {

                            TokenHolder tokenHolder = new TokenHolder();
                            String msg = FileUtil.getField(resStr, StringDecoder.decode(""));
                            String code = FileUtil.getField(resStr, StringDecoder.decode(""));

                            String token = FileUtil.getField(resStr, StringDecoder.decode(""));
                            tokenHolder.token = token;
                            listener.onPayResult(true, tokenHolder, "");

                        } else {
                            listener.onPayResult(false, (TokenHolder)null, FileUtil.getField(resStr, StringDecoder.decode("")));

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
                .baseUrl(StringDecoder.decode(""))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        api = retrofit.create(LoginApi.class);
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), context.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), FileUtil.getDeviceId(context));
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();

        }

        params.put(StringDecoder.decode(""), android_id);
        params.put(StringDecoder.decode(""), Constants.commonParam);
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

                        if (1000 == Integer.valueOf( FileUtil.getField(resStr, StringDecoder.decode("")))) {
                            OrderResult orderResult = new OrderResult();

                            String code = FileUtil.getField(resStr, StringDecoder.decode(""));
                            String order = FileUtil.getField(resStr, StringDecoder.decode(""));
                            String product = FileUtil.getField(resStr, StringDecoder.decode(""));
                            String token = FileUtil.getField(resStr, StringDecoder.decode(""));


                            OrderResult.ProductDetail productDetail = new OrderResult.ProductDetail();
                            OrderResult.OrderInfo orderInfo = new OrderResult.OrderInfo();

                            //order
                            String msgorder = FileUtil.getField(order, StringDecoder.decode(""));
                            String codeorder = FileUtil.getField(order, StringDecoder.decode(""));
                            String id = FileUtil.getField(order, StringDecoder.decode(""));
                            String name = FileUtil.getField(order, StringDecoder.decode(""));
                            String time = FileUtil.getField(order, StringDecoder.decode(""));

                            //product
                            String msgproduct = FileUtil.getField(product, StringDecoder.decode(""));
                            String codeproduct = FileUtil.getField(product, StringDecoder.decode(""));
                            String idp = FileUtil.getField(product, StringDecoder.decode(""));
                            String namep = FileUtil.getField(product, StringDecoder.decode(""));
                            String typep = FileUtil.getField(product, StringDecoder.decode(""));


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
                            listener.onPayResult(false, (OrderResult)null, FileUtil.getField(resStr, StringDecoder.decode("")));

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
