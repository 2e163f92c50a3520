package com.telsalin.sdk.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.telsalin.sdk.R;

import app.sdk.core.StringDecoder;

/**
 * The policy page SPSDK.openPolicy opens: it shows the URL of the intent's extra.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        WebView webView = findViewById(R.id.webview);
        // Shows whatever URL the opener put in the extra. JavaScript stays off, which is the
        // WebView default.
        webView.loadUrl(getIntent().getStringExtra(StringDecoder.decode("")));
    }
}
