package app.feedback.net;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.net.LoginApi;

import android.content.Context;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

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

public class FeedbackPresenter implements RequestHolder.ResultListener {
    public final ApiHolder requestHolder;
    public final Context context;
    public final ApiHolder.UploadListener listener;

    public FeedbackPresenter(ApiHolder requestHolder,
                             Context context,
                             ApiHolder.UploadListener listener) {
        this.requestHolder = requestHolder;
        this.context = context;
        this.listener = listener;
    }

    public void showError(String string) {
        ((LQCSActivity.FeedbackCallback) listener).onError(string);
    }

    public void submit(String string) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""),
                string);
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                context.getPackageName());
        params.put(StringDecoder.decode(""),
                FileUtil.getDeviceId(context));
        OkHttpClient.Builder builder=new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS) //设置读取的超时时间
                .writeTimeout(20, TimeUnit.SECONDS) //设置写入的超时时间
                .retryOnConnectionFailure(false); //请求失败不重试
        HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(StringDecoder.decode(
                        ""
                ))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        requestHolder.api = retrofit.create(LoginApi.class);
        requestHolder.api.getUserInfo(params).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                String responseBody = response.body().string();
                                if (StringDecoder.decode("")
                                        .equals(FileUtil.getField(responseBody,
                                                StringDecoder.decode(""))
                                        )) {
                                  String imgJson = FileUtil.getField(
                                          FileUtil.getField(responseBody,
                                                  StringDecoder.decode("")),
                                          StringDecoder.decode(""));
                                    ((LQCSActivity.FeedbackCallback) listener).onSuccess(imgJson);
                                } else {
                                    ((LQCSActivity.FeedbackCallback) listener).onError(
                                            FileUtil.getField(responseBody,
                                                    StringDecoder.decode("")));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ((LQCSActivity.FeedbackCallback) listener).onError(e.getMessage());
                            }
                        } else {
                            ((LQCSActivity.FeedbackCallback) listener).onError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ((LQCSActivity.FeedbackCallback) listener).onError(t.getMessage());
                    }
                }
        );
    }
}
