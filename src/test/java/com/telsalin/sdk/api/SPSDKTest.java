package com.telsalin.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorneren.ml.MainActivity;
import com.telsalin.sdk.R;
import com.telsalin.sdk.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.login.ip.IpCheckCallback;
import app.login.ip.IpChecker;
import app.model.Constants;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The role, tutorial, level and event commands, the IP check and the policy page. */
@RunWith(RobolectricTestRunner.class)
public class SPSDKTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Events handed to SendEventImpl, whose hidden address makes each send fail and be logged. */
    static long failedEvents(String name) {
        // Events are counted by prefix, so failedEvents("") counts every failed event of any name.
        return ShadowLog.getLogsForTag("Event").stream().filter(l -> l.msg.startsWith(name + " not sent: ")).count();
    }

    static long facebookEvents() {
        // Every entry logged under this tag counts as one Facebook event.
        return ShadowLog.getLogsForTag("AppEventsLogger").size();
    }

    @Test
    public void createRoleKeepsTheRoleAndReportsItsEvents() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Crete_Role\",\"id\":\"r7\",\"level\":\"3\",\"serverCode\":\"s2\"}");
        // The role fields are statics, and each role command overwrites all three.
        assertEquals(Arrays.asList("r7", "3", "s2"), Arrays.asList(Constants.roleId, Constants.roleLevel, Constants.serverCode));
        // Creating a role gives 2 events on each channel. Submitting role info gives 1.
        assertEquals(2, failedEvents(""));
        assertEquals(2, facebookEvents());
    }

    @Test
    public void submitRoleInfoKeepsTheRoleAndReportsItsEvent() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Submit_Role_Info\",\"id\":\"r8\",\"level\":\"5\",\"serverCode\":\"s3\"}");
        assertEquals(Arrays.asList("r8", "5", "s3"), Arrays.asList(Constants.roleId, Constants.roleLevel, Constants.serverCode));
        assertEquals(1, failedEvents(""));
        assertEquals(1, facebookEvents());
    }

    @Test
    public void finishTutorialReportsItsEvents() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Finish_Tutorial\"}");
        assertEquals(1, failedEvents(""));
        assertEquals(1, facebookEvents());
    }

    @Test
    public void roleUpLevelKeepsTheNewLevel() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Role_Up_Level\",\"level\":\"9\"}");
        assertEquals("9", Constants.roleLevel);
        assertEquals(1, failedEvents(""));
    }

    @Test
    public void reportEventHandsTheNameToSendEventImpl() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Report_Event\",\"name\":\"level_gift\"}");
        assertEquals(1, failedEvents("level_gift"));
    }

    @Test
    public void checkReachesIpCheckerWhoseHiddenAddressRetrofitRefuses() {
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> SPSDK.getInstance().check(activity, allowed -> { }));
        assertTrue(refused.getMessage().contains("URL"));
    }

    @Test
    public void ipCheckAllowsOnTheSuccessAnswerRetriesThreeFailuresThenRefuses() {
        IpChecker checker = new IpChecker();
        List<Boolean> answers = new ArrayList<>();
        IpCheckCallback callback = new IpCheckCallback(checker, answers::add, activity);
        // Worked order: the first body allows (true). The other body and the 500 refuse (false,
        // false). Three failures retry without answering, so retryCount reaches 3. The fourth
        // failure refuses.
        callback.onResponse(null, Response.success(ResponseBody.create(null, "{\"\":\"\"}")));
        callback.onResponse(null, Response.success(ResponseBody.create(null, "{\"\":\"no\"}")));
        callback.onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        for (int i = 0; i < 3; i++) {
            callback.onFailure(null, new IOException("down"));
        }
        assertEquals(3, checker.retryCount);
        assertEquals(Arrays.asList(true, false, false), answers);
        callback.onFailure(null, new IOException("down"));
        assertEquals(Arrays.asList(true, false, false, false), answers);
    }

    @Test
    public void openPolicyShowsThePolicyPageForEachType() {
        // Types 1 to 3 each open WebViewActivity, which loads the URL carried in the intent's
        // extra.
        for (int type = 1; type <= 3; type++) {
            SPSDK.getInstance().openPolicy(activity, type);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView webView = page.findViewById(R.id.webview);
            assertEquals(intent.getStringExtra(""), shadowOf(webView).getLastLoadedUrl());
        }
    }
}
