/*
 * Builds a QQ share request from intent extras and hands it to a background task, with no screen
 * of its own. onCreate creates the QQAuth instance and the QQShare client, reads the image, link,
 * title and summary extras, then calls shareToQQ. That method fills a Bundle and starts a thread
 * running QQShareTask, after which the activity finishes straight away.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.bradatra.tangyoubang.util.LoadingDialog;

public class QQShareActivity extends Activity {
    /**
     * Static, so the auth instance created in the latest onCreate stays reachable after this
     * activity finishes.
     */
    public static QQAuth qqAuth;
    QQShare qqShare;

    private final String appId = "YOUR_QQ_APP_ID";

    /**
     * Sent unchanged as "req_type" and "cflag" in every share request.
     */
    int requestType = 1;
    private int shareFlags = 0;

    private String imageUrl, shareTitle, targetUrl, summary,localImageUrl;

    private LoadingDialog shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qqAuth = QQAuth.createInstance(appId, this.getApplicationContext());
        qqShare = new QQShare(this, qqAuth.getQQToken());

        Intent shareIntent = getIntent();
        // Extras are read only when an intent is present; otherwise every field stays null and
        // becomes an empty string below.
        if (shareIntent != null) {
            imageUrl = shareIntent.getStringExtra("img_url");
            localImageUrl= shareIntent.getStringExtra("local_img_url");
            targetUrl = shareIntent.getStringExtra("html_url");
            shareTitle = shareIntent.getStringExtra("title");
            summary = shareIntent.getStringExtra("content");
        }

        shareHelper = new LoadingDialog(this);

        shareToQQ();
    }

    private void shareToQQ() {
        Bundle params = new Bundle();
        // Each empty or null extra is sent as an empty string, so the Bundle always holds every
        // key.
        params.putString("title", TextUtils.isEmpty(shareTitle) ? "" : shareTitle);
        params.putString("targetUrl", TextUtils.isEmpty(targetUrl) ? "" : targetUrl);

        params.putString("summary", TextUtils.isEmpty(summary) ? "" : summary);

        params.putString("imageUrl", TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
        params.putString("appName", "tangyoubang");
        params.putInt("req_type", requestType);
        params.putInt("cflag", shareFlags);

        startShareThread(params);
    }

    /**
     * QQ分享异步任务
     */
    private void startShareThread(Bundle params) {
        // The share runs on its own thread, and finish() follows immediately without waiting for
        // it.
        Thread thread = new Thread(new QQShareTask(QQShareActivity.this, QQShareActivity.this, params));
        thread.start();
        finish();
    }
}
