/*
 * Hosts an H5 login page in a WebView and turns the page's JavaScript calls into native login
 * steps. onCreate configures the WebView, builds a query string of app and device parameters,
 * loads the page and shows progress. The page then talks back through LoginJsBridge: loginCallback
 * parses the page's JSON into loginResult and the static Constants, then starts
 * RemoteDataSource.fetchConfig with this activity. onPayResult either completes login through
 * notifyLoginSuccess or, for one product type, calls routeLogin, which hands off to a broadcast
 * receiver or an external activity and falls back to a Custom Tab. notifyLoginSuccess reads
 * loginResult, so it relies on loginCallback having run first.
 */
package com.telsalin.sdk.login.view;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import app.sdk.core.common.ReceiverHolder;
import app.ui.permission.PermissionActivity;

import app.login.ip.FacebookHolder;
import app.login.ip.FbWayCallback;
import app.login.ip.ServiceHolder;
import app.login.web.FbLoginListener;
import app.login.web.LoginCallback;
import app.login.web.LoginWebChromeClient;
import app.login.web.LoginWebViewClient;
import app.login.web.MarkerCallback;
import app.login.web.WebViewRunnable;
import app.model.Constants;
import app.model.OrderResult;
import app.model.PaymentInfo;
import app.model.PurchaseInfo;
import app.model.TokenHolder;
import app.net.LoginApi;
import app.billing.BillingManager;
import app.billing.OrderManager;
import app.billing.RemoteDataSource;
import app.pay.view.handler.PayResultListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.telsalin.sdk.R;
import com.telsalin.sdk.event.Event;
import com.telsalin.sdk.listener.GetFbWayListenner;
import com.telsalin.sdk.listener.HLFacebookLoginListenerManager;
import com.telsalin.sdk.listener.ISDKLoginListener;
import com.telsalin.sdk.listener.ListenerManage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginWebViewActivity extends PermissionActivity implements MarkerCallback, PayResultListener {

    /**
     * Last OrderResult passed to onPayResult; kept so that an activity result with request code
     * 115 can run routeLogin again with the same data.
     */
    public OrderResult authResult;

    /**
     * Created in onCreate; its callbackManager is replaced on each Facebook login and receives
     * every forwarded activity result.
     */
    public FacebookHolder facebookHelper;

    /**
     * Set only by the bridge's loginCallback; notifyLoginSuccess dereferences its payload, so a
     * success notification before the page reports a login finds this still null.
     */
    public PaymentInfo loginResult;

    public WebView webView;

    /**
     * Read once from the launch extras and left false when the intent carries none; when true,
     * onCreate adds one extra query parameter to the page URL.
     */
    public boolean fromLogin;

    /**
     * Picks a hand-off by comparing result.token with two decoded constants; a token matching
     * neither does nothing, so the progress shown by the caller stays up.
     */
    public void routeLogin(OrderResult result) {
        if (StringDecoder.decode("").equals(result.token)) {
            // First path: registers a receiver keyed by result.product.name and waits for its
            // callback; success completes login with loginResult, failure opens result.product.id
            // in a Custom Tab and closes this activity.
            ReceiverHolder.getInstance().register(this, result.product.name).setCallback(success -> {
                dismissProgress();
                if (success) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + success);
                    notifyLoginSuccess(loginResult);
                } else {
                    // 保底，失败，拉取浏览器
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + success);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(this, Uri.parse(result.product.id));
                    finish();
                }
            });
        } else if (StringDecoder.decode("").equals(result.token)) {
            try {
                // Second path: starts an activity whose action is product.name plus a decoded
                // suffix, using request code 2001 so onActivityResult handles the reply; if
                // starting it throws, for example when no activity resolves the action, the same
                // Custom Tab fallback runs.
                startActivityForResult(new Intent(result.product.name + StringDecoder.decode("")), 2001);
            } catch (Exception e) {
                dismissProgress();
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                // 保底，失败，拉取浏览器
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, Uri.parse(result.product.id));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookHelper != null && facebookHelper.callbackManager != null) {
            facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 2001) {
            dismissProgress();
            // Only resultCode 2001 with non-null data counts as success; any other reply just
            // hides progress and leaves the page open. The returned token is only logged; the
            // success call uses loginResult.
            if (resultCode == 2001) {
                if (data != null) {
                    String token = data.getStringExtra(StringDecoder.decode(""));
                    Log.e(StringDecoder.decode(""),
                            StringDecoder.decode("") + token);
                    notifyLoginSuccess(loginResult);
                }
            }
        } else if (requestCode == 115) {
            showProgress();
            routeLogin(authResult);
        }
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            fromLogin = bun.getBoolean(StringDecoder.decode(""));
        }

        // WebView 初始化
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach LoginJsBridge; file access stays off.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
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
        // A 100 percent initial scale with wide viewport and overview mode fits the page to the
        // screen width.
        webView.setInitialScale(100);
        webView.setFocusableInTouchMode(true);
        // A transparent background lets the layout show through while the page loads.
        webView.setBackgroundColor(0);

        LoginWebChromeClient chromeClient = new LoginWebChromeClient(this);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // H5 事件交互接口
        webView.addJavascriptInterface(new LoginJsBridge(), StringDecoder.decode(""));
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new LoginWebViewClient(this));
        settings.setLoadsImagesAutomatically(true);

        // 页面发送请求
        facebookHelper = new FacebookHolder(this);
        Context applicationContext = getApplicationContext();
        // Query parameters; keys are decoded constants, one value comes from Settings.Secure and
        // one from FileUtil.getDeviceTag.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), applicationContext.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""),
                Settings.Secure.getString(applicationContext.getContentResolver(), StringDecoder.decode("")));
        params.put(StringDecoder.decode(""), FileUtil.getDeviceTag());
        if (fromLogin) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // 拼接 H5 地址及参数
        String h5Url = StringDecoder.decode("");
        StringBuffer buffer = null;
        int count = 0;
        // Appends a separator when h5Url lacks a decoded marker, then each entry as key, joiner,
        // value; count puts the entry separator before every entry except the first, so three
        // entries get it twice. HashMap gives no fixed order, and values are appended as they are.
        try {
            buffer = new StringBuffer(h5Url);
            if (!h5Url.contains(StringDecoder.decode(""))) {
                buffer.append(StringDecoder.decode(""));
            }
            if (params.size() > 0) {
                for (String key : params.keySet()) {
                    if (count != 0) {
                        buffer.append(StringDecoder.decode(""));
                    }
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(""));
                    buffer.append(params.get(key));
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = buffer.toString();
        ((LoginWebViewActivity) facebookHelper.loginHelper).webView.loadUrl(url);
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + url);
        showProgress();
        // Progress stays up while a WebViewRunnable runs one second later on the inherited
        // handler.
        handler.postDelayed(new WebViewRunnable(this), 1000L);
    }

    @Override
    public void onDestroy() {
        // 注销广播接收器
        ReceiverHolder.Receiver receiver = null;
        try {
            receiver = ReceiverHolder.getInstance().receiver;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        super.onDestroy();
    }

    @Override
    public void onPayResult(boolean success, OrderResult result, String message) {
        authResult = result;
        dismissProgress();
        if (result != null && StringDecoder.decode("").equals(result.product.type)) {
            Log.d(StringDecoder.decode(""),
                    StringDecoder.decode("") + result.product.name);
            showProgress();
            routeLogin(result);
        } else {
            notifyLoginSuccess(loginResult);
        }
    }

    /**
     * The billing manager is initialised in every case; with no login listener registered nothing
     * else happens and the activity stays open. Otherwise pending orders are retried, a login
     * event is logged, the payload's name, id, value and type go to the listener, a Facebook event
     * carrying Constants.productId is sent, and the activity finishes.
     */
    public final void notifyLoginSuccess(PaymentInfo info) {
        BillingManager.getInstance(this).init();
        ISDKLoginListener iLoginListener = ListenerManage.getInstance().getILoginListener();
        if (iLoginListener != null) {
            new OrderManager(null).retryPendingOrders();
            Event.getInstance().addEvent(this, StringDecoder.decode(""));
            PaymentInfo.ProductInfo product = info.payload;
            iLoginListener.onSuccess(product.name, product.id, product.value, product.type);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), Constants.productId);
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            Event.getInstance().facebookEvent(this, StringDecoder.decode(""), bundle);
            finish();
        }
    }

    @Override
    public void onPayResult(boolean success, PurchaseInfo info, String message) {
        dismissProgress();
    }

    @Override
    public void onPayResult(boolean success, TokenHolder holder, String message) {
        dismissProgress();
    }

    /**
     * Methods called from page JavaScript run on a WebView background thread, not the main thread.
     * Both the activity field and getActivity refer to the enclosing activity.
     */
    public class LoginJsBridge {
        public final LoginWebViewActivity activity = LoginWebViewActivity.this;

        private LoginWebViewActivity getActivity() {
            return LoginWebViewActivity.this;
        }

        /**
         * 结束当前activity
         */
        @JavascriptInterface
        public void close() {
            finish();
        }

        /**
         * 事件打点
         *
         * @param type 对应类型
         */
        @JavascriptInterface
        public void event(String type) {
            Event.getInstance().event(type);
        }

        /**
         * 根据传入地址启动新的 Activity
         *
         * @param url 跳转地址
         */
        @JavascriptInterface
        public void OutShowUrl(String url) {
            // FLAG_ACTIVITY_NEW_TASK opens the URL in a separate task; if no app handles the
            // intent, startActivity throws back into the bridge call.
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        /**
         * 原H5界面事件
         *
         * @param type 事件类型
         */
        @JavascriptInterface
        public void clickEvent(String type) {
            // Maps five known page event types to decoded event names; any other type returns
            // without recording.
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + type);
            Event instance;
            String name;
            if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = StringDecoder.decode("");
            } else {
                return;
            }
            instance.addEvent(LoginWebViewActivity.this, name);
        }

        /**
         * Three known login types map to stored event names that are decoded only when recorded;
         * other types are ignored.
         */
        @JavascriptInterface
        public void loginSuccess(String type) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + type);
            Event instance;
            String name;
            if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "BQ8PFQUFHAsqEBsCAA8dFQ==";
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "EhYLEhc1HRMWAAsSEA==";
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "EwExEhYJDQMGEA==";
            } else {
                return;
            }
            instance.addEvent(LoginWebViewActivity.this, StringDecoder.decode(name));
        }

        /**
         * Same pattern as loginSuccess with four registration types, each mapped to its own stored
         * event name.
         */
        @JavascriptInterface
        public void registerSuccess(String type) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + type);
            Event instance;
            String name;
            if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "GQwJCA01HgoUFwgOEQcxFBAEBxIXGA8SHAwAPhAFGxQWBjERDwsaABoRAw==";
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "GQwJCA01HgoUFwgOEQcxFBAEBxIXGA8SHAwAPhAFGxQWBjEHAgkLBBoMBQ==";
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "GQwJCA01HgoUFwgOEQcxFBAEBxIXGA8SHAwAPhAFGxQWBjEGFg8dEg==";
            } else if (type.equals(StringDecoder.decode(""))) {
                instance = Event.getInstance();
                name = "GQwJCA01HgoUFwgOEQcxFBAEBxIXGA8SHAwA";
            } else {
                return;
            }
            instance.addEvent(LoginWebViewActivity.this, StringDecoder.decode(name));
        }

        /**
         * facebook 登录
         * 本地 token 仍有效时先退出登录，再重新发起登录
         */
        public void loginWithFacebook(LoginJsBridge loginJsBridge) {
            // Logging out of a still-valid token makes the SDK show the login again instead of
            // reusing that token. A fresh CallbackManager is created each call and stored on
            // facebookHelper, so onActivityResult forwards to the current one and LoginCallback
            // reports to this bridge. Two decoded read permissions are requested.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && !accessToken.isExpired()) {
                LoginManager.getInstance().logOut();
            }
            FacebookHolder helper = getActivity().facebookHelper;
            LoginCallback objectCallback = new LoginCallback(loginJsBridge);
            helper.callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(helper.callbackManager, objectCallback);
            LoginManager.getInstance().logInWithReadPermissions(getActivity(),
                    Arrays.asList(StringDecoder.decode(""), StringDecoder.decode("")));
        }

        /**
         * facebook 快捷登录
         * 1.登录前先请求登录方式
         * 2.根据结果跳转 HLFacebookLinkActivity 或直接 facebook 登录
         */
        @JavascriptInterface
        public void fbLoginForAndroid() {
            // Asks the server which Facebook login way to use. A field of the reply equal to a
            // decoded constant opens HLFacebookLinkActivity and registers an FbLoginListener for
            // its outcome; any other value, and any request failure, goes straight to
            // loginWithFacebook.
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            ServiceHolder serviceHolder = new ServiceHolder();
            Context context = LoginWebViewActivity.this;
            GetFbWayListenner fbWayListener = new GetFbWayListenner() {
                @Override
                public void onSuccess(String result) {
                    String json = FileUtil.getField(result, StringDecoder.decode(""));
                    if (StringDecoder.decode("").equals(json)) {
                        getActivity().startActivity(new Intent(getActivity(), HLFacebookLinkActivity.class));
                        HLFacebookLoginListenerManager.setHLFacebookLoginListener(new FbLoginListener(LoginJsBridge.this));
                    } else {
                        loginWithFacebook(LoginJsBridge.this);
                    }
                }

                @Override
                public void onFail(String s) {
                    Log.d(StringDecoder.decode(""),
                            StringDecoder.decode("") + s);
                    loginWithFacebook(LoginJsBridge.this);
                }
            };
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), context.getPackageName());
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), FileUtil.getDeviceId(context));

            // A new client is built per call: 15 seconds to connect, 20 seconds to read or write,
            // no retry on connection failure; BASIC logging records request and response lines.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(interceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(StringDecoder.decode(""))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            serviceHolder.api = retrofit.create(LoginApi.class);
            // enqueue is asynchronous; FbWayCallback receives the reply and passes it to
            // fbWayListener.
            serviceHolder.api.getSwitchIndex(map).enqueue(new FbWayCallback(serviceHolder, fbWayListener));
        }

        @JavascriptInterface
        public void loginCallback(boolean value, String content) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + content);
            PaymentInfo info = new PaymentInfo();
            PaymentInfo.OrderDetail orderDetailInfo = new PaymentInfo.OrderDetail();
            PaymentInfo.ProductInfo productInfo = new PaymentInfo.ProductInfo();
            info.header = orderDetailInfo;
            info.payload = productInfo;

            String header = FileUtil.getField(content, StringDecoder.decode(""));
            String payload = FileUtil.getField(content, StringDecoder.decode(""));
            String orderId = FileUtil.getField(header, StringDecoder.decode(""));
            String productId = FileUtil.getField(header, StringDecoder.decode(""));
            String purchaseToken = FileUtil.getField(header, StringDecoder.decode(""));
            String packageName = FileUtil.getField(header, StringDecoder.decode(""));
            orderDetailInfo.orderId = orderId;
            orderDetailInfo.productId = productId;
            orderDetailInfo.purchaseToken = purchaseToken;
            orderDetailInfo.packageName = packageName;

            String tokenId = FileUtil.getField(payload, StringDecoder.decode(""));
            String tokenName = FileUtil.getField(payload, StringDecoder.decode(""));
            String tokenValue = FileUtil.getField(payload, StringDecoder.decode(""));
            String tokenType = FileUtil.getField(payload, StringDecoder.decode(""));
            productInfo.id = tokenId;
            productInfo.name = tokenName;
            productInfo.value = tokenValue;
            productInfo.type = tokenType;
            // From here notifyLoginSuccess can read the payload's name, id, value and type.
            loginResult = info;

            PaymentInfo.OrderDetail order = loginResult.header;
            // Copies the order fields into static Constants so other components, including the
            // event in notifyLoginSuccess, read them without holding this object.
            Constants.productId = order.productId;
            Constants.orderId = order.orderId;
            Constants.purchaseToken = order.purchaseToken;
            Constants.packageName = order.packageName;

            Event.getInstance().addEvent(LoginWebViewActivity.this, StringDecoder.decode(""));

            // Passes this activity, which implements PayResultListener and MarkerCallback, both to
            // the constructor and to fetchConfig.
            new RemoteDataSource(LoginWebViewActivity.this).fetchConfig(LoginWebViewActivity.this);
        }
    }
}
