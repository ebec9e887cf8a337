/*
 * Shows a web page whose title and address come from the title and html_url extras. setupViews
 * enables JavaScript and zoom before loading the page, and a click on left_part finishes the
 * activity.
 */
package com.bradatra.tangyoubang.ui;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {

	@ViewById
	public WebView webView;

	@ViewById
	TextView titleView;

	@ViewById
	ImageView backView;

	private WebSettings settings;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void setupViews() {
		String title = getIntent().getStringExtra("title");
		String htmlUrl = getIntent().getStringExtra("html_url");

		titleView.setText(title);

		settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes the page load from the network instead of the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSupportZoom(true);
		webView.loadUrl(htmlUrl);
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
	}

}
