package util;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telsalin.sdk.app.SPApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class Util {
    private static final String TAG = "Util";

    /** The device's IMEI, or "" where the system refuses it to this app. */
    public static String GetIMEI() {
        // Needs SPApp.onCreate to have run, because it uses the application context held there.
        TelephonyManager manager = (TelephonyManager) SPApp.getApplicationInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Newer Android versions refuse this to ordinary apps with a SecurityException, which
            // leads to "".
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            Log.e(TAG, "IMEI refused: " + e.getMessage());
            return "";
        }
    }

    public static String GetBatteryPercentage(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Battery charge in percent as text, for example "85".
        return String.valueOf(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    public static void downloadAPK(Context context, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system queues the download and runs it on its own; the returned id is not kept.
        manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
    }

    /** Whether the system reports itself as HarmonyOS (through Huawei's BuildEx); false elsewhere. */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is static, so invoke ignores the object passed as its receiver.
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Puts a copy of the image file at path into the gallery. */
    public static void SaveImageToPhoto(String path, Context context) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type comes from the file name's extension, for example image/png for a.png, and
        // is null if unknown.
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        ContentResolver resolver = context.getContentResolver();
        // the file is opened first, so a path that names no file leaves no empty gallery entry
        try (InputStream in = new FileInputStream(file);
             OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + path + ": " + e.getMessage());
        }
    }
}
