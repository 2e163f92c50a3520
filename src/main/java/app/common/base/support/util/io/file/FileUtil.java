package app.common.base.support.util.io.file;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for JSON fields, device values and the order cache's files.
 */
public class FileUtil {

    /**
     * The value of key in the JSON object text: its text, a nested object or array as JSON text,
     * and "" where the key is missing or the text is no JSON object.
     */
    public static String getField(String json, String key) {
        if (json == null) {
            return "";
        }
        try {
            Object value = new JSONObject(json).opt(key);
            // opt gives null only for a missing key. A JSON null value comes back as the text
            // "null".
            return value == null ? "" : value.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceTag() {
        return Build.MODEL;
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String read(String folder, String name) throws IOException {
        File file = new File(folder, name);
        if (!file.isFile()) {
            // A missing file reads as null, not as an IOException.
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file goes into one buffer, and the int cast limits this to files under 2
            // GB.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the file gets shorter during the read, the loop ends early and only the bytes
                // read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        }
    }

    public static void write(String folder, String name, String content) throws IOException {
        File dir = new File(folder);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // FileOutputStream truncates the file, so a write replaces its whole content.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void remove(String folder, String name) {
        // The result of delete is ignored, so removing a missing file is not an error.
        new File(folder, name).delete();
    }
}
