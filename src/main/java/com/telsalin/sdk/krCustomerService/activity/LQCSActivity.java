/*
 * Opens a customer-service web page in a WebView and lets that page call back into the activity.
 * When Constants.gameId is empty, onCreate builds and loads the page URL at once through
 * loadServiceUrl. Otherwise it shows progress and sends a passport login request through a
 * Retrofit LoginApi held in a RequestHolder. When FeedbackPresenter reports back through the
 * FeedbackCallback, it returns the result to the caller and closes. JsBridge lets the page open an
 * external link, close the activity or switch to CustomerServiceActivity, and onActivityResult
 * answers a pending file chooser through filePathCallback.
 */
package com.telsalin.sdk.krCustomerService.activity;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.net.LoginApi;
import app.ui.permission.PermissionActivity;
import app.model.Constants;
import app.feedback.ui.ChatChromeClient;
import app.feedback.ui.ChatWebViewClient;
import app.feedback.net.ApiHolder;
import app.feedback.net.FeedbackPresenter;
import app.feedback.net.RequestHolder;
import app.feedback.net.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsalin.sdk.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LQCSActivity extends PermissionActivity implements View.OnClickListener {
    public WebView webView;
    /**
     * Pending WebView file-chooser answer; onActivityResult delivers either the picked Uri or null
     * and then clears it, so each request is answered once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set from the launch Intent only on the gameId path in onCreate; loadServiceUrl sends it as
     * an empty string when it is null or empty.
     */
    public String extraParam;

    /**
     * Builds the URL as a base plus a query in which each param entry becomes key, separator and
     * URI-encoded value, with pairs joined by a second separator, and loads it in webView. hintMsg
     * + "" turns a null hint into the text "null" instead of throwing.
     */
    public final void loadServiceUrl(String hintMsg) {
        HashMap<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode(""), getPackageName());
        param.put(StringDecoder.decode(""), StringDecoder.decode(""));
        param.put(StringDecoder.decode(""), StringDecoder.decode(""));
        param.put(StringDecoder.decode(""), StringDecoder.decode(""));
        param.put(StringDecoder.decode(""), FileUtil.getDeviceId(this));
        // A null static value becomes an empty string; a non-null value, empty or not, is sent as
        // it is.
        param.put(StringDecoder.decode(""), Constants.gameId == null ? "" : Constants.gameId);
        param.put(StringDecoder.decode(""), Constants.serverId == null ? "" : Constants.serverId);
        param.put(StringDecoder.decode(""), Constants.accountId == null ? "" : Constants.accountId);
        param.put(StringDecoder.decode(""), Constants.channelId == null ? "" : Constants.channelId);
        param.put(StringDecoder.decode(""), hintMsg + "");
        param.put(StringDecoder.decode(""), "");
        param.put(StringDecoder.decode(""), TextUtils.isEmpty(extraParam) ? "" : extraParam);
        param.put(StringDecoder.decode(""), FileUtil.getTimestamp());
        String url = StringDecoder.decode("");
        // The suffix is added only when the base URL lacks the marker, so the pairs below always
        // follow the same lead-in.
        if (!url.contains(StringDecoder.decode(""))) {
            url += StringDecoder.decode("");
        }
        StringBuilder builder = new StringBuilder(url);
        // HashMap iteration order is unspecified, so the pair order in the URL can vary; index
        // only keeps the pair separator off the first pair. For entries a→1 and b→2 the result is
        // url, a, sep, 1, pairSep, b, sep, 2. Only values pass through Uri.encode, and keys are
        // appended as they are.
        if (param.size() > 0) {
            int index = 0;
            for (String key : param.keySet()) {
                if (index != 0) {
                    builder.append(StringDecoder.decode(""));
                }
                builder.append(key);
                builder.append(StringDecoder.decode(""));
                builder.append(Uri.encode(param.get(key)));
                index++;
            }
        }
        String urlStr = builder.toString();
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + urlStr);
        webView.loadUrl(urlStr);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.web_view);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to run and for the JsBridge registered below to be
        // callable.
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(""));
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setInitialScale(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        // JsBridge's annotated methods become callable from page script under the decoded object
        // name.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(""));

        webView.setWebViewClient(new ChatWebViewClient(this));
        webView.setWebChromeClient(new ChatChromeClient(this));
        webView.setWebViewClient(new ChatWebViewClient(this));
        webView.setWebChromeClient(new ChatChromeClient(this));

        // Without a game id the page loads at once with an empty hint, and no login call is made.
        if (TextUtils.isEmpty(Constants.gameId)) {
            loadServiceUrl("");
        } else {
            ApiHolder holderApi = new ApiHolder();
            Bundle extraBundle = getIntent().getExtras();
            if (extraBundle != null) {
                extraParam = extraBundle.getString(StringDecoder.decode(""));
            }
            // The progress indicator is dismissed only in onResult, which FeedbackCallback reaches
            // on both success and error.
            showProgress();
            ApiHolder.UploadListener listener = new FeedbackCallback() {
                @Override
                public void onResult(String result) {
                    dismissProgress();
                    // The caller receives RESULT_OK with the text under EXTRA_RESULT, whether it
                    // came from onSuccess or onError.
                    forwardResult(LQCSActivity.this, result);
                    finish();
                }
            };
            RequestHolder requestHolder = new RequestHolder();
            // requestHolder carries the presenter in listener and the Retrofit service in api;
            // both are set before the login call is enqueued with ResultCallback.
            requestHolder.listener = new FeedbackPresenter(holderApi, LQCSActivity.this, listener);
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Constants.gameId);
            map.put(StringDecoder.decode(""), Constants.userId);
            map.put(StringDecoder.decode(""), Constants.sessionId);
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), getPackageName());
            map.put(StringDecoder.decode(""), FileUtil.getDeviceId(this));
            //底层http请求
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only the request and response lines, not headers or bodies, so the login
            // map is not written to the log.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(loggingInterceptor);

            //创建服务接口实例
            requestHolder.api = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(""))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(LoginApi.class);
            requestHolder.api.passportLogin(map).enqueue(new ResultCallback(requestHolder));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 touches filePathCallback; results for other codes pass through to
        // the superclass alone.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A null Intent or a null or empty data Uri is treated like a cancel and answers
                // null.
                Uri result = data == null ? null : data.getData();
                if (result != null && !result.toString().equals("")) {
                    if (this.filePathCallback != null) {
                        this.filePathCallback.onReceiveValue(new Uri[]{result});
                    }
                } else if (this.filePathCallback != null) {
                    this.filePathCallback.onReceiveValue(null);
                }
            } else if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(null);
            }
            // Cleared after each answer so a later result cannot reuse a callback that has already
            // been answered.
            this.filePathCallback = null;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Key of the Intent extra that forwardResult sets.
     */
    public static final String EXTRA_RESULT = "result";

    /**
     * FeedbackPresenter's name for the page's UploadListener: the account answer and an error
     * message both end in onResult.
     */
    public abstract static class FeedbackCallback implements ApiHolder.UploadListener {
        public void onSuccess(String result) {
            onResult(result);
        }

        /**
         * Errors reach the same onResult as results, so the caller cannot tell them apart by the
         * extra alone.
         */
        public void onError(String message) {
            onResult(message);
        }
    }

    /** Hands the account answer back to the screen that opened this page. */
    public static void forwardResult(Activity activity, String result) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
    }

    /**
     * Methods callable from the page's JavaScript.
     */
    public class JsBridge {
        /**
         * Methods marked JavascriptInterface run on a WebView background thread, not the main
         * thread.
         */
        @JavascriptInterface
        public void androidkf(String url) {
            // A null or empty url skips the launch, but the activity still closes.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the target to be resolved by action,
                // category and data alone.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void cs() {
            // cs replaces this page with the tabbed CustomerServiceActivity.
            Intent intent = new Intent(LQCSActivity.this, CustomerServiceActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
