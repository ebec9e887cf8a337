// Stand-in for the Weibo SDK's WeiboAuth. No Weibo service is reached: a sign-in succeeds at
// once, on the main looper, with a new token for this install's Weibo account (a numeric uid
// made once and kept in the app's preferences).
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WeiboAuth {
    private static final long EXPIRES_IN_SECONDS = 30L * 24 * 3600;

    private final Context context;
    private final String appKey;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
    }

    public void anthorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", uid(context, appKey));
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    static String uid(Context context, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("weibo_sdk_stand_in", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid_" + appKey, null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + Math.abs(UUID.randomUUID().getMostSignificantBits() % 9000000000L));
            prefs.edit().putString("uid_" + appKey, uid).apply();
        }
        return uid;
    }
}
