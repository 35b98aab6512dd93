/*
 * Shows the page named by the privacy string resource in a WebView under a toolbar, with
 * JavaScript on and every link followed inside the same view.
 */
package com.lorvavel.mechanical.calculator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import b.a.k.m;

public class splashnewprivacy extends m {

    public WebView webView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashnewprivacy);

        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        j().c(true);
        j().d(false);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getResources().getString(R.string.privacy));
        webView.setWebViewClient(new PolicyWebViewClient());
    }

    /**
     * Returning true after loading the URL itself keeps navigation in this WebView rather than
     * opening another app.
     */
    public class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

}
