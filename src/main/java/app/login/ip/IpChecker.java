package app.login.ip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telsalin.sdk.listener.IpListenner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.sdk.core.StringDecoder;
import app.net.LoginApi;

public class IpChecker {
    public LoginApi apiService;
    public int retryCount = 0;
    public Handler handler = new Handler(Looper.getMainLooper());

    public void checkIp(Context context, final IpListenner ipListenner) {
        Map<String, String> map = new HashMap<String, String>();

        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), context.getPackageName());

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okBuilder.addInterceptor(loggingInterceptor);

        // 创建服务
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringDecoder.decode(""))
                .client(okBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(LoginApi.class);

        Call<ResponseBody> call = apiService.checkIsp(map);
        call.enqueue(new IpCheckCallback(this, ipListenner, context));
    }

}
