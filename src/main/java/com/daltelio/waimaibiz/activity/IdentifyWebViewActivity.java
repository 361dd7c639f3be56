/*
 * A WebView with a back button that closes the screen; the page comes from the "url" extra.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

/**
 * Shows the web page named by the "url" extra: the agreement, or the identity upload after
 * registration.
 */
public class IdentifyWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_webview);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.商家入驻);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview);
        // Without this, pages that need scripts would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load inside this view instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
