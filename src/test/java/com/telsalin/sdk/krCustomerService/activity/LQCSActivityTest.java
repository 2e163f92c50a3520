package com.telsalin.sdk.krCustomerService.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorneren.ml.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.feedback.net.ApiHolder;
import app.feedback.net.FeedbackPresenter;
import app.feedback.net.RequestHolder;
import app.feedback.net.ResultCallback;
import app.feedback.ui.ChatChromeClient;
import app.model.Constants;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** SP_Open_Customer_Service's page, its account request and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class LQCSActivityTest {
    private LQCSActivity page;

    @Before
    public void setUp() {
        // The shared static is reset before the page is built. The next test shows that a set
        // gameId makes building throw.
        Constants.gameId = "";
        page = Robolectric.buildActivity(LQCSActivity.class).setup().get();
    }

    @Test
    public void spOpenCustomerServiceOpensThePageOnTheServiceUrl() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The command starts the page from the MainActivity built just above, so its shadow holds
        // the intent.
        MainActivity.UnityCallAndroid("{\"cmd\":\"SP_Open_Customer_Service\",\"vipLevel\":\"2\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LQCSActivity.class.getName(), intent.getComponent().getClassName());
        LQCSActivity opened = Robolectric.buildActivity(LQCSActivity.class, intent).setup().get();
        // the URL and its parameter names are hidden (""), so the last parameter, the timestamp, is left
        assertTrue(shadowOf(opened.webView).getLastLoadedUrl().matches("\\d{13}"));
    }

    @Test
    public void withAGameIdThePageAsksForTheAccountWhoseHiddenAddressRetrofitRefuses() {
        Constants.gameId = "g1";
        // The account request is made during setup, so building the page itself throws.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(LQCSActivity.class).setup());
    }

    @Test
    public void theAccountAnswersReachThePagesListenerAndTheResultGoesBackToTheOpener() {
        List<String> results = new ArrayList<>();
        RequestHolder holder = new RequestHolder();
        holder.listener = new FeedbackPresenter(new ApiHolder(), page, new LQCSActivity.FeedbackCallback() {
            @Override
            public void onResult(String result) {
                results.add(result);
            }
        });
        ResultCallback callback = new ResultCallback(holder);
        // A non-success body hands on its message, an HTTP error the text "Response.error()", and
        // a failure the exception's message, in the order received.
        callback.onResponse(null, Response.success(ResponseBody.create(null, "{\"\":\"no account\"}")));
        callback.onResponse(null, Response.error(502, ResponseBody.create(null, "")));
        callback.onFailure(null, new IOException("offline"));
        assertEquals(Arrays.asList("no account", "Response.error()", "offline"), results);
        // the success code hands on to the user-info request, whose hidden address Retrofit refuses
        assertThrows(IllegalArgumentException.class,
                () -> callback.onResponse(null, Response.success(ResponseBody.create(null, "{\"\":\"\"}"))));

        // forwardResult sets RESULT_OK and puts the text under EXTRA_RESULT for the opener.
        LQCSActivity.forwardResult(page, "account");
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("account", shadow.getResultIntent().getStringExtra(LQCSActivity.EXTRA_RESULT));
    }

    @Test
    public void androidkfOpensTheUrlInABrowserAndCloses() {
        // A JsBridge is an inner class of the page. Each call here ends by finishing the page.
        page.new JsBridge().androidkf("https://example.com/kf");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/kf"), intent.getData());
        // The URL is opened as a BROWSABLE view intent, outside this app.
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(page.isFinishing());
    }

    @Test
    public void closeCloses() {
        page.new JsBridge().close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void csOpensTheCustomerServiceTabsAndCloses() {
        page.new JsBridge().cs();
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFileChooserHandsThePickedFileOrNothingToThePage() {
        List<Uri[]> picked = new ArrayList<>();
        new ChatChromeClient(page).onShowFileChooser(page.webView, picked::add, null);
        // The chooser starts with request code 1, and every result below uses the same code.
        assertEquals(1, shadowOf(page).getNextStartedActivityForResult().requestCode);
        Uri file = Uri.parse("content://media/external/images/media/3");
        // Three choosers, three answers: the picked file, then null for a cancel, then null for OK
        // with no data.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(file));
        new ChatChromeClient(page).onShowFileChooser(page.webView, picked::add, null);
        page.onActivityResult(1, Activity.RESULT_CANCELED, null);
        new ChatChromeClient(page).onShowFileChooser(page.webView, picked::add, null);
        page.onActivityResult(1, Activity.RESULT_OK, null);
        // each chooser gets one answer; a result with no chooser waiting (page recreated) is dropped
        page.onActivityResult(1, Activity.RESULT_CANCELED, null);
        // The fourth result found no chooser waiting, so the count stays at 3.
        assertEquals(3, picked.size());
        assertArrayEquals(new Uri[]{file}, picked.get(0));
        assertNull(picked.get(1));
        assertNull(picked.get(2));
    }
}
