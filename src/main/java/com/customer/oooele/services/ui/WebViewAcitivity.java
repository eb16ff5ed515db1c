/*
 * Displays one web page in a full-screen WebView. onCreate inflates the layout, turns on
 * JavaScript, installs a default WebViewClient and then loads the address passed by the launching
 * intent.
 */
package com.customer.oooele.services.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.oooele.services.R;

/**
 * Shows the page given in the "url" extra; links open inside the same WebView.
 */
public class WebViewAcitivity extends AppCompatActivity {

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The caller must put the address under the extra named "url"; nothing else supplies it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
