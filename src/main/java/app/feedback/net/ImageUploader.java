package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.RequestConfig;

import com.alibaba.sdk.android.oss.OSS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUploader extends BaseRequest {
    public String resultJson;
    public OSS uploader; // 上传客户端
    public volatile Map<String, Boolean> uploadStatus = //key:fileName value:isUploaded
            new HashMap<>();
    public ProgressDialog uploadDialog;

    public void initDialog(Activity activity) {
        uploadDialog = new ProgressDialog(activity);
        uploadDialog.setCancelable(false);
    }

    public void dismissProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                    uploadDialog = null;
                }
            }
        });
    }

    public static String getPathFromUri(
            final Context context, final Uri uri) {
        final boolean isAfterKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // 这是新的 Android 平台
        if (isAfterKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (StringDecoder.decode(""
            ).equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            }
            else if (StringDecoder.decode(""
            ).equals(uri.getAuthority())) {

                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isDigitsOnly(id)) {
                    return null; // newer ids ("msf:", "raw:") name no row of the downloads table
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(
                                StringDecoder.decode(""
                                ))
                        , Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            }
            else if (StringDecoder.decode(""
            ).equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = new String[] {
                        split[1]
                };
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode("")
                .equalsIgnoreCase(uri.getScheme())) {
            if (StringDecoder.decode(""
            ).equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode("")
                .equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static String queryDataColumn(Context context, Uri uri, String col, String[] args) {
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, col, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public ImageUploader(Activity activity) {
        super(activity);
        initDialog(activity);
    }

    public ImageUploader upload(List uris) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        headerMap.put(StringDecoder.decode(""),
                Constants.token);
        headerMap.put(StringDecoder.decode(""),
                activity.getPackageName());
        headerMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        headerMap.put(StringDecoder.decode(""),
                Constants.userId);
        headerMap.put(StringDecoder.decode(""),
                Constants.serverId);
        headerMap.put(StringDecoder.decode(""),
                Constants.roleId);
        headerMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        HashMap<String, Object> reqParamMap = new HashMap<>();
        RequestConfig.ApiRequestParams params=new RequestConfig.ApiRequestParams();
        params.url=StringDecoder.decode(
                ""
        );
        params.headers=headerMap;
        params.params=reqParamMap;
        params.showProgress=true;
        send(new RequestConfig(params),
                new UploadResultHandler(ImageUploader.this, uris)
                );
        return this;
    }

    public static boolean allUploaded(ImageUploader host, Map map) {
        boolean flag = true;
        synchronized (host) {
            if (!map.isEmpty())
                for (Object key : map.keySet()) {
                    if (!(!TextUtils.isEmpty((String) key) && map.get(key) != null)) {
                        flag = false;
                        break;
                    }
                }
            else
                flag = false;
        }
        return flag;
    }
}
