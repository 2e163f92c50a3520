package com.telsalin.sdk.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dorneren.ml.MainActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.telsalin.sdk.listener.HLFacebookLoginListenerManager;
import com.telsalin.sdk.listener.ListenerManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

import app.common.base.support.util.io.file.FileUtil;
import app.login.web.FbLoginListener;
import app.login.web.LoginCallback;
import app.model.Constants;
import app.model.OrderResult;
import app.sdk.core.common.ReceiverHolder;

/** SP_Login's page, its JavaScript bridge, Facebook quick login, and the login result to Unity. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebViewActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // The current token is static and would carry over between tests; the test without a
        // Facebook token relies on none being set here.
        AccessToken.setCurrentAccessToken(null);
        // UnityCallAndroid starts the login page from this activity, where getNextStartedActivity
        // finds it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** SP_Login as Unity sends it, and the login page it opens. */
    private LoginWebViewActivity login() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Login\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginWebViewActivity.class, intent).setup().get();
    }

    private static boolean unityGot(String message) {
        // Only an exact match counts: the "GameManager.OnJavaCall: " prefix, then the whole
        // message.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.equals("GameManager.OnJavaCall: " + message));
    }

    private static boolean eventSent(String name) {
        // An event counts once its send is logged as failed under the Event tag.
        return ShadowLog.getLogsForTag("Event").stream().anyMatch(l -> l.msg.startsWith(name + " not sent: "));
    }

    /** The login content the page's JavaScript hands over: every hidden key is "", so one value fills each field. */
    private static void loginCallback(LoginWebViewActivity page) {
        // The four fields are stored before the throw, as the callers' checks of Constants show.
        assertThrows(IllegalArgumentException.class,
                () -> page.new LoginJsBridge().loginCallback(true, "{\"\":{\"\":\"u1\"}}"));
    }

    @Test
    public void spLoginOpensTheLoginPageAndKeepsTheGamesListener() throws Exception {
        LoginWebViewActivity page = login();
        assertNotNull(ListenerManage.getInstance().getILoginListener());
        // the page URL and its parameter names are hidden (""), so one parameter value is left
        assertEquals(FileUtil.getDeviceTag(), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theBridgeClosesReportsEventsAndOpensUrls() {
        // Built without an intent, so no SP_Login request comes with it.
        LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        LoginWebViewActivity.LoginJsBridge bridge = page.new LoginJsBridge();
        bridge.event("page_open");
        bridge.clickEvent("not a known type");
        bridge.loginSuccess("");
        bridge.registerSuccess("");
        assertTrue(eventSent("page_open"));
        // Exactly three Event lines come from these four calls.
        assertEquals(3, ShadowLog.getLogsForTag("Event").size());
        assertTrue(eventSent("BQ8PFQUFHAsqEBsCAA8dFQ=="));
        assertTrue(eventSent("GQwJCA01HgoUFwgOEQcxFBAEBxIXGA8SHAwAPhAFGxQWBjERDwsaABoRAw=="));
        bridge.OutShowUrl("https://example.com/terms");
        assertEquals(Uri.parse("https://example.com/terms"), shadowOf(page).getNextStartedActivity().getData());
        bridge.close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginCallbackKeepsTheHeaderAndAFailedConfigAnswerLogsTheGameIn() throws Exception {
        LoginWebViewActivity page = login();
        loginCallback(page);
        assertEquals(Arrays.asList("u1", "u1", "u1", "u1"),
                Arrays.asList(Constants.orderId, Constants.productId, Constants.purchaseToken, Constants.packageName));
        // Even a failed answer with a null OrderResult sends the four u1 fields to Unity and
        // closes the page.
        page.onPayResult(false, (OrderResult) null, "refused");
        assertTrue(unityGot("SPLoginSuccess|u1|u1|u1|u1"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void facebookQuickLoginAsksItsWayAndALoginThroughTheStandInIsCanceled() {
        LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        LoginWebViewActivity.LoginJsBridge bridge = page.new LoginJsBridge();
        assertThrows(IllegalArgumentException.class, bridge::fbLoginForAndroid);
        bridge.loginWithFacebook(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is posted to the main looper, so it is counted only after idling.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFacebookTokenLoadsTheTokenUrlIntoThePage() {
        LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        LoginWebViewActivity.LoginJsBridge bridge = page.new LoginJsBridge();
        // The expiry is 60000 ms ahead, so the token is not expired during the test.
        AccessToken token = new AccessToken("tok", "42", new Date(System.currentTimeMillis() + 60000));
        new LoginCallback(bridge).onSuccess(new LoginResult(token));
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded URL ends with the token, then the user id: "tok" + "42".
        assertEquals("tok42", shadowOf(page.webView).getLastLoadedUrl());

        AccessToken.setCurrentAccessToken(new AccessToken("fb", "7", new Date(System.currentTimeMillis() + 60000)));
        HLFacebookLoginListenerManager.setHLFacebookLoginListener(new FbLoginListener(bridge));
        // The link screen reads the current token during setup and hands it to the listener, so
        // the page loads "fb" + "7".
        HLFacebookLinkActivity link = Robolectric.buildActivity(HLFacebookLinkActivity.class).setup().get();
        assertEquals("fb7", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(link.isFinishing());
    }

    @Test
    public void withoutAFacebookTokenTheLinkScreenClosesOnTheCancel() {
        LoginWebViewActivity page = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        HLFacebookLoginListenerManager.setHLFacebookLoginListener(new FbLoginListener(page.new LoginJsBridge()));
        // No current token is set, since setUp cleared it, so the link screen takes the cancel
        // path.
        HLFacebookLinkActivity link = Robolectric.buildActivity(HLFacebookLinkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(link.isFinishing());
    }

    @Test
    public void result2001SendsTheLoginResult() throws Exception {
        LoginWebViewActivity page = login();
        loginCallback(page);
        // the login app cancelled: the loading dialog goes and the page waits for another try
        page.showProgress();
        // A result code of 0 is Activity.RESULT_CANCELED; only a result code of 2001 sends the
        // login result.
        page.onActivityResult(2001, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.progressDialog.isShowing());
        assertTrue(!unityGot("SPLoginSuccess|u1|u1|u1|u1"));
        page.onActivityResult(2001, 2001, new Intent());
        assertTrue(unityGot("SPLoginSuccess|u1|u1|u1|u1"));
    }

    @Test
    public void result115RoutesTheStoredConfigResultToTheLoginApp() throws Exception {
        LoginWebViewActivity page = login();
        loginCallback(page);
        // The product name is the broadcast action the route waits for; the product id is the URL
        // it opens.
        page.authResult = new OrderResult();
        page.authResult.token = "";
        page.authResult.product = new OrderResult.ProductDetail();
        page.authResult.product.name = "com.example.LOGIN_DONE";
        page.authResult.product.id = "https://example.com/login";
        page.onActivityResult(115, 0, null);
        // EXTRA_SUCCESS false: the URL is opened and the page closes, but no login success reaches
        // Unity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.LOGIN_DONE").putExtra(ReceiverHolder.EXTRA_SUCCESS, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://example.com/login"), shadowOf(page).getNextStartedActivity().getData());
        assertTrue(page.isFinishing());
        assertTrue(!unityGot("SPLoginSuccess|u1|u1|u1|u1"));

        // a second route replaces the first one's receiver: one broadcast, one login answer
        page.onActivityResult(115, 0, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.LOGIN_DONE").putExtra(ReceiverHolder.EXTRA_SUCCESS, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one: if the first receiver were still registered, this broadcast would give two
        // answers.
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").stream().filter(l -> l.msg.endsWith("SPLoginSuccess|u1|u1|u1|u1")).count());

        // the next login page routes after this one closed and unregistered its receiver
        page.onDestroy();
        LoginWebViewActivity next = Robolectric.buildActivity(LoginWebViewActivity.class).setup().get();
        next.authResult = page.authResult;
        // There is no assertion; the route only has to run without throwing.
        next.onActivityResult(115, 0, null);
    }
}
