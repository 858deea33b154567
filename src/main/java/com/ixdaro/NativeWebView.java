/*
 * Builds the screen in code, with no layout: a WebView fills the whole content and loads the URL
 * from the launching intent, with JavaScript left at its default, off.
 */
package com.ixdaro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page screen: a WebView that loads the URL in the intent extra "url".
 */
public class NativeWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
