package app.ui.webview;

import app.sdk.core.StringDecoder;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

public class FileChooserChromeClient extends WebChromeClient {
    public final LQCSActivity activity;

    public FileChooserChromeClient(LQCSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        // the picked result comes back to the activity with request code 1
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        activity.startActivityForResult(intent, 1);
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
