/*
 * Handles the Weibo user lookup reply: a parsed user opens PerfectInfoActivity_ with its screen
 * name, an unparseable reply is shown as a long toast, and a Weibo exception still opens the
 * screen with an empty name. startPerfectInfo takes the token, expiry and uid from the activity's
 * weiboToken and tags them as platform 1.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

class LoginWeiboListener implements RequestListener {
    final LoginActivity activity;

    LoginWeiboListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    public void onComplete(String paramString) {
        // A null or empty reply is ignored: nothing is shown and no activity starts.
        if (!TextUtils.isEmpty(paramString)) {
            User localUser = User.parse(paramString);
            // When User.parse returns null, the raw reply text itself becomes the toast message
            // instead of opening the profile screen.
            if (localUser != null)
                startPerfectInfo(localUser.screen_name);
            else
                Toast.makeText(this.activity, paramString, Toast.LENGTH_LONG).show();
        }
    }

    public void onWeiboException(WeiboException paramWeiboException) {
        // A failed lookup does not stop the flow; the profile screen still opens, just with an
        // empty display name.
        startPerfectInfo("");
    }

    private void startPerfectInfo(String paramString) {
        Intent localIntent = new Intent(this.activity, PerfectInfoActivity_.class);
        localIntent.putExtra("display_name", paramString);
        localIntent.putExtra("platform", 1);
        localIntent.putExtra("access_token", this.activity.weiboToken.getToken());
        localIntent.putExtra("expires", this.activity.weiboToken.getExpiresTime());
        localIntent.putExtra("id", this.activity.weiboToken.getUid());
        this.activity.startActivity(localIntent);
    }
}
