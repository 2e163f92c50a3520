package com.dorneren.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;


import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

/** The device commands Unity sends through MainActivity.UnityCallAndroid. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Application app;

    @Before
    public void setUp() {
        // The static commands show their effects on this activity: permission requests, started
        // downloads and inserts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    static boolean unityGot(String message) {
        // This is an exact match, so "hello" does not count a longer message.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.equals("GameManager.OnJavaCall: " + message));
    }

    @Test
    public void getOaidAnswersTheEmptyOaid() throws Exception {
        assertEquals("", MainActivity.UnityCallAndroid("{\"cmd\":\"GetOAID\"}"));
    }

    @Test
    public void getImeiAnswersTheDeviceIdOrNothingWhenRefused() throws Exception {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId("356938035643809");
        // The permission flag is read at call time. Refused, the answer is "". Granted, the answer
        // is the device id.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", MainActivity.UnityCallAndroid("{\"cmd\":\"GetIMEI\"}"));
        telephony.setReadPhoneStatePermission(true);
        assertEquals("356938035643809", MainActivity.UnityCallAndroid("{\"cmd\":\"GetIMEI\"}"));
    }

    @Test
    public void batteryAnswersTheLevel() throws Exception {
        // The capacity comes back as the int in text form, 42 → "42".
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        assertEquals("42", MainActivity.UnityCallAndroid("{\"cmd\":\"Battery\"}"));
    }

    @Test
    public void updateApkHandsTheUrlToTheDownloadManager() throws Exception {
        // The command answers "none" and queues exactly one DownloadManager request for the given
        // URL.
        assertEquals("none", MainActivity.UnityCallAndroid("{\"cmd\":\"UpdateApk\",\"url\":\"https://example.com/game.apk\"}"));
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        assertEquals("https://example.com/game.apk", shadowOf(manager.getRequest(0)).getUri().toString());
    }

    @Test
    public void isHarmonyOsIsFalseElsewhere() throws Exception {
        assertEquals("false", MainActivity.UnityCallAndroid("{\"cmd\":\"isHarmonyOs\"}"));
    }

    @Test
    public void requestPremissionAsksForStorageAndTellsUnityWhenAnswered() throws Exception {
        MainActivity.UnityCallAndroid("{\"cmd\":\"requestPremission\"}");
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(!unityGot("RequestPremissionCompleted"));
        // Request code 1 with result 0, which is PERMISSION_GRANTED. Unity is told only once this
        // arrives.
        activity.onRequestPermissionsResult(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions, new int[]{0});
        assertTrue(unityGot("RequestPremissionCompleted"));
    }

    @Test
    public void requestPremissionOnceDeniedAsksNothingButTellsUnity() throws Exception {
        // With the rationale flag set, nothing is asked, but Unity is still told at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        MainActivity.UnityCallAndroid("{\"cmd\":\"requestPremission\"}");
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(unityGot("RequestPremissionCompleted"));
    }

    @Test
    public void requestPremissionWithStorageGrantedTellsUnityAtOnce() throws Exception {
        // Only READ_EXTERNAL_STORAGE is granted, and that alone is enough for nothing to be asked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity.UnityCallAndroid("{\"cmd\":\"requestPremission\"}");
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(unityGot("RequestPremissionCompleted"));
    }

    @Test
    public void saveImageHmPutsTheFileIntoTheGalleryAndAMissingFileNothing() throws Exception {
        File image = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4×4 PNG is written so that the saved bytes can be compared with the file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        MainActivity.UnityCallAndroid("{\"cmd\":\"SaveImage_HM\",\"path\":\"" + image.getAbsolutePath() + "\"}");
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // Id 1 is the first row inserted into this test's resolver.
        try (InputStream saved = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), saved.readAllBytes());
        }
        MainActivity.UnityCallAndroid("{\"cmd\":\"SaveImage_HM\",\"path\":\"" + new File(app.getCacheDir(), "none.png") + "\"}");
        // Still one insert. A missing file adds no row and throws nothing.
        assertEquals(1, resolver.getInsertStatements().size());
    }

    @Test
    public void androidCallUnitySendsToTheGameManager() throws Exception {
        MainActivity.AndroidCallUnity("hello");
        assertTrue(unityGot("hello"));
    }

    @Test(expected = JSONException.class)
    public void aCommandWithoutCmdThrows() throws Exception {
        // With no "cmd" key, JSONException comes out of UnityCallAndroid instead of an answer.
        MainActivity.UnityCallAndroid("{\"name\":\"x\"}");
    }
}
