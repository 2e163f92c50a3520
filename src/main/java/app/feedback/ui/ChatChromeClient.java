package app.feedback.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.sdk.core.StringDecoder;
import com.telsalin.sdk.krCustomerService.activity.LQCSActivity;

public class ChatChromeClient extends WebChromeClient {
    public final LQCSActivity activity;

    public ChatChromeClient(LQCSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.activity.filePathCallback = filePathCallback;
        Intent i = new Intent(StringDecoder.decode(""));
        i.setType(StringDecoder.decode(""));
        i.addCategory(StringDecoder.decode(""));
        this.activity.startActivityForResult(i, 1);
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
