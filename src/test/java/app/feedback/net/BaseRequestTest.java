package app.feedback.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.dorneren.ml.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.network.http.HttpClient;
import app.network.http.RequestConfig;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** BaseRequest's answer rules, against a server at the RequestConfig's url. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    /**
     * Each test gets its own server, started in setUp and shut down in tearDown, so a queued
     * answer can't reach another test.
     */
    private final MockWebServer server = new MockWebServer();
    private SimpleRequest request;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The request is built on a live activity because it shows its progress dialog and toasts
        // there.
        request = new SimpleRequest(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Whatever the request hands on lands here. The tests assert on the exact contents.
        request.callback = results::add;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RequestConfig config() {
        RequestConfig.ApiRequestParams params = new RequestConfig.ApiRequestParams();
        // MockWebServer takes a new port each run, so the url has to be read from it after
        // start().
        params.url = server.url("/cs").toString();
        // This single header is what the first test expects back as the request body,
        // "issueId=31".
        params.headers = Collections.singletonMap("issueId", "31");
        params.showProgress = true;
        return new RequestConfig(params);
    }

    /** Lets OkHttp's thread answer and the main thread hand the answer on. */
    private void awaitAnswer(List<?> answers) throws InterruptedException {
        // Polls for at most 200 × 10 ms = 2 s and stops at the first answer. Each pass idles the
        // main looper so that callbacks posted from OkHttp's thread run.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs what was posted after the answer, such as dismissing the progress
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theExpectedCodeHandsTheAnswerOnAndTheProgressDialogComesAndGoes() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":\"\"}"));
        List<String> okHttpLog = new ArrayList<>();
        // The handler is attached only around this send, so only this request's log lines are
        // checked.
        Logger okHttpLogger = Logger.getLogger(OkHttpClient.class.getName());
        Handler okHttpHandler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                okHttpLog.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        okHttpLogger.addHandler(okHttpHandler);
        request.send(config(), new BooleanCallback(request));
        awaitAnswer(results);
        // It is removed before the asserts, so a failed assert can't leave it collecting in later
        // tests.
        okHttpLogger.removeHandler(okHttpHandler);
        assertEquals(Collections.singletonList(true), results);
        // takeRequest returns the first recorded request. Its body is the header map sent as a
        // form.
        assertEquals("issueId=31", server.takeRequest().getBody().readUtf8());
        // the shared client logs no request body
        assertTrue(okHttpLog.toString(), okHttpLog.stream().noneMatch(l -> l.contains("issueId=31")));
        // getLatestDialog still returns a dismissed dialog, so this proves it was shown. The null
        // field below proves the request let it go.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(request.progressDialog);
    }

    @Test
    public void anotherCodeShowsItsMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":\"Issue not found\"}"));
        List<String> answers = new ArrayList<>();
        // This wrapper records the body first. On this answer the callback list stays empty, and
        // awaitAnswer needs something to stop on.
        request.send(config(), new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int code, String body, String... headers) {
                answers.add(body);
                new BooleanCallback(request).onSuccess(code, body, headers);
            }

            @Override
            public void onError(int retryCount, String message) {
            }
        });
        awaitAnswer(answers);
        assertTrue(results.isEmpty());
        assertEquals("Issue not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailureReachesOnError() throws Exception {
        // MockWebServer's status line for 500 carries "Server Error", and that text is what
        // onError receives.
        server.enqueue(new MockResponse().setResponseCode(500));
        List<String> errors = new ArrayList<>();
        request.send(config(), new HttpClient.ResultListener() {
            @Override
            public void onSuccess(int code, String body, String... headers) {
            }

            @Override
            public void onError(int retryCount, String message) {
                errors.add(message);
            }
        });
        awaitAnswer(errors);
        assertEquals(Collections.singletonList("Server Error"), errors);
    }
}
