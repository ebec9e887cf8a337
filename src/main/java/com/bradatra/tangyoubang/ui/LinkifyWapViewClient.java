/*
 * Keeps link navigation inside the same WebView for URLs beginning with http or www and drops all
 * other link loads; the page start and finish callbacks do nothing.
 */
package com.bradatra.tangyoubang.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkifyWapViewClient extends WebViewClient {
    final LinkifyWapActivity activity;

    LinkifyWapViewClient(LinkifyWapActivity paramLinkifyWapActivity) {
        this.activity = paramLinkifyWapActivity;
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        if ((paramString.indexOf("http") == 0) || (paramString.indexOf("https") == 0) || (paramString.indexOf("www") == 0))
            paramWebView.loadUrl(paramString);
        return true;
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
    }
}
