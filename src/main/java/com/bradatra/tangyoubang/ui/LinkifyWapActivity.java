/*
 * Shows a web page in a WebView, taking its address from the uid query parameter of the launching
 * intent's data URI when that URI's scheme matches privateUri. The page loads only when the value
 * is an http or https address; otherwise the view stays empty. Back presses step through the
 * WebView history before leaving the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_linkify_wap)
public class LinkifyWapActivity extends BaseActivity {

    @ViewById(R.id.title)
    TextView titleText;
    @ViewById(R.id.left_part)
    ImageView backButton;
    @ViewById
    WebView webView;

    private String url;

    /**
     * Only this URI's scheme is compared with incoming data; the host and path are not checked.
     */
    private static final Uri privateUri = Uri.parse("app.example://private_url");

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setupViews() {
        resolveUrl();

        titleText.setText("示例团队");

        webView.getSettings().setJavaScriptEnabled(true);
        // Passing true also drops disk-cached files, so each opening fetches fresh content.
        webView.clearCache(true);
        webView.setWebViewClient(new LinkifyWapViewClient(this));
        webView.setWebChromeClient(new LinkifyWapChromeClient(this));
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        }
        webView.requestFocus();
    }

    @Click(R.id.left_part)
    public void onBackClicked() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void resolveUrl() {
        Uri uri = getIntent().getData();
        if (uri != null && privateUri.getScheme().equals(uri.getScheme())) {
            url = uri.getQueryParameter("uid");
        }
        if(url != null && url.indexOf("www")==0){
        	url = "http://" + url;
        }
    }

    private static boolean isWebUrl(String value) {
        if (value == null) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back goes to the previous page while history exists; only once the history is exhausted
	    // does the key reach the activity and close it.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();// 返回前一个页面 
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);  
	}
}
