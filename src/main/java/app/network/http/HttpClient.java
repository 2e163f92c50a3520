package app.network.http;

import android.os.Handler;
import android.os.Looper;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.sdk.core.StringDecoder;

public class HttpClient {
    public static volatile HttpClient instance;
    public static OkHttpClient httpClient;

    public Handler mainHandler;

    public HttpClient() {
        // fails early if the platform has no single default X509 trust manager
        defaultTrustManager();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        httpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(interceptor)
                .build();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static String buildUrl(String url, Map<String, String> params) {
        params.entrySet();
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains(StringDecoder.decode("")))
            StringDecoder.decode("");
        if (params.size() > 0) {
            Set<String> strings = params.keySet();
            int index = 0;
            for (String key : strings) {
                if (index != 0)
                    builder.append(StringDecoder.decode(""));
                builder.append(key);
                builder.append(StringDecoder.decode(""));
                builder.append(params.get(key));
                ++index;
            }
        }
        return builder.toString();
    }

    public final X509TrustManager defaultTrustManager() {
        TrustManagerFactory trustManagerFactory;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(StringDecoder.decode("") + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    public interface ResultListener {
        void onSuccess(int code, String body, String... headers);

        void onError(int retryCount, String message);
    }
}
