package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telsalin.sdk.app.SPApp;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.pay.view.XQBControlActivity;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.model.OrderState;
import app.net.LoginApi;
import app.pay.view.handler.PayMarker;

import java.io.File;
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

public class OrderManager { // 订单管理类
    public static final String TAG = "g";
    public LoginApi api;
    public PayMarker view; // 回调视图

    public OrderManager(PayMarker view) {
        this.view = view;
    }

    // 删除已上传订单的缓存文件
    public static void deleteOrderCache(OrderManager instance) {
        Log.e(TAG, StringDecoder.decode(""));
        FileUtil.remove((SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator +
                SPApp.getApplicationInstance().getApplicationContext().getPackageName() + File.separator + StringDecoder.decode("")), OrderState.orderId);
    }

    // 创建订单
    public void placeOrder(Activity activity, String productId, String userId, String token, String signature) {
        OrderState.productId = productId; // 缓存商品编号

        Map<String, String> params = new HashMap<>(); // 需要的参数
        params.put(StringDecoder.decode(""), signature);
        params.put(StringDecoder.decode(""), token);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), userId);
        params.put(StringDecoder.decode(""), activity.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), Constants.appKey);
        params.put(StringDecoder.decode(""), Constants.appId);
        params.put(StringDecoder.decode(""), OrderState.orderId);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), Constants.channelCode);

        String jsonStr = new Gson().toJson(params);
        try {
            if (!TextUtils.isEmpty(OrderState.orderId)) {
                FileUtil.write((SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator +
                        SPApp.getApplicationInstance().getApplicationContext().getPackageName() + File.separator + StringDecoder.decode("")), OrderState.orderId, jsonStr);
                Log.e(TAG, StringDecoder.decode(""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 配置网络访问客户端
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        // 增加调试输出
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(LoginApi.class);

        Call<ResponseBody> result = api.feedbackGooglePay(params);
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String resp = response.body().string();
                        if (StringDecoder.decode("").equals(FileUtil.getField(resp, StringDecoder.decode("")))) {
                            FileUtil.getField(resp, StringDecoder.decode(""));
                            OrderState.receipt = FileUtil.getField(resp, StringDecoder.decode(""));
                            OrderState.status = StringDecoder.decode("");
                            Event.getInstance().addEvent(activity,StringDecoder.decode(""));
                            // end 增加成功事件
                            // 删除订单缓存
                            OrderManager.deleteOrderCache(OrderManager.this);
                            ((XQBControlActivity) view).onPayFinished(true, null, null);
                        } else {
                            ((XQBControlActivity) view).onPayFinished(false, null, FileUtil.getField(resp, StringDecoder.decode("")));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ((XQBControlActivity) view).onPayFinished(false, null, e.getMessage());
                    }
                } else {
                    ((XQBControlActivity) view).onPayFinished(false, null, response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ((XQBControlActivity) view).onPayFinished(false, null, t.getMessage());
            }
        });
    }

    // 读取缓存订单并累加重试次数，超过上限则删除缓存
    public final Map loadOrder(String fileName) {
        Map<String, String> orders = null;
        try {
            String results = FileUtil.read((SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator +
                    SPApp.getApplicationInstance().getPackageName() + File.separator + StringDecoder.decode("")), fileName);
            if (TextUtils.isEmpty(results)) {
                return null;
            }
            orders = new Gson().fromJson(results, Map.class);
            int num = 0;
            if (orders.containsKey(StringDecoder.decode(""))) {
                num = Integer.parseInt(orders.get(StringDecoder.decode("")));
            }
            orders.put(StringDecoder.decode(""), String.valueOf(num + 1));
            if (num > 3) {
                FileUtil.remove((SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator +
                        SPApp.getApplicationInstance().getPackageName() + File.separator + StringDecoder.decode("")), fileName);
                return null;
            }
            FileUtil.write((SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator +
                    SPApp.getApplicationInstance().getPackageName() + File.separator + StringDecoder.decode("")), fileName, new Gson().toJson(orders));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orders;
    }

    // 处理遗留的上传任务
    public void retryPendingOrders() {
        try {
            String path = SPApp.getApplicationInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator +
                    SPApp.getApplicationInstance().getApplicationContext().getPackageName() + File.separator + StringDecoder.decode("");
            File folder = new File(path);
            if (!folder.isDirectory() || folder.listFiles().length <= 0) {
                Log.e(TAG, StringDecoder.decode(""));
                return;
            }
            File[] files = folder.listFiles();
            for (File f : files) {
                // 读取参数
                Map<String, String> orders = loadOrder(f.getName());
                if (orders == null) {
                    return;
                }
                // 配置网络访问客户端
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false);

                // 日志拦截器（默认级别，不输出）
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                httpClient.addInterceptor(logging);

                Retrofit retrofit = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                        .client(httpClient.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                api = retrofit.create(LoginApi.class);

                Map<String, String> params = new HashMap<>(); // 需要的参数
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), orders.get(StringDecoder.decode("")));

                Call<ResponseBody> result = api.feedbackGooglePay(params);
                result.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                String resp = response.body().string();
                                if (StringDecoder.decode("").equals(FileUtil.getField(resp, StringDecoder.decode("")))) {
                                    FileUtil.getField(resp, StringDecoder.decode(""));
                                    OrderState.receipt = FileUtil.getField(resp, StringDecoder.decode(""));
                                    OrderState.status = StringDecoder.decode("");
                                    Event.getInstance().addEvent(SPApp.getApplicationInstance().getApplicationContext(),StringDecoder.decode(""));
                                    OrderManager.deleteOrderCache(OrderManager.this);
                                } else {
                                    Log.e(TAG, FileUtil.getField(resp, StringDecoder.decode("")));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, e.getMessage());
                            }
                        } else {
                            Log.e(TAG, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, t.getMessage());
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
