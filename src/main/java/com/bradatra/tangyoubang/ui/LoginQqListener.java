/*
 * Handles a completed QQ authorization by opening PerfectInfoActivity_ with the nickname and the
 * QQ token's access token, expiry and open id, tagged as platform 2; onError and onCancel do
 * nothing.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginQqListener implements IUiListener {
    final LoginActivity activity;

    LoginQqListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    public void onComplete(Object paramObject) {
        // The cast expects the QQ SDK result to be a JSONObject; any other type throws
        // ClassCastException outside the try block.
        JSONObject localJSONObject = (JSONObject) paramObject;
        try {
            QQToken localQQToken = LoginActivity.qqAuth.getQQToken();
            Intent localIntent = new Intent(this.activity, PerfectInfoActivity_.class);
            // has() is checked first, so a missing nickname gives an empty display name instead of
            // a JSONException.
            localIntent.putExtra("display_name", localJSONObject.has("nickname") ? localJSONObject.getString("nickname") : "");
            localIntent.putExtra("platform", 2);
            localIntent.putExtra("access_token", localQQToken.getAccessToken());
            localIntent.putExtra("expires", localQQToken.getExpireTimeInSecond());
            localIntent.putExtra("id", localQQToken.getOpenId());
            this.activity.startActivity(localIntent);
        } catch (JSONException localJSONException) {
            // On a JSONException only the stack trace is printed; no activity is started.
            localJSONException.printStackTrace();
        }
    }

    public void onError(UiError paramUiError) {
    }

    public void onCancel() {
    }
}
