/*
 * WebChromeClient for LinkifyWapActivity whose onProgressChanged has an empty body, so page load
 * progress reports cause no visible change.
 */
package com.bradatra.tangyoubang.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LinkifyWapChromeClient
  extends WebChromeClient
{
  final LinkifyWapActivity activity;

  LinkifyWapChromeClient(LinkifyWapActivity paramLinkifyWapActivity)
  {
    this.activity = paramLinkifyWapActivity;
  }

  public void onProgressChanged(WebView paramWebView, int paramInt)
  {
  }
}
