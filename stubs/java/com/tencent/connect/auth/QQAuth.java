// Stand-in for the Tencent QQ SDK's QQAuth. No QQ service is reached: a sign-in succeeds at
// once, on the main looper, with a new access token for this install's QQ account (an open id
// made once and kept in the app's preferences). Every QQAuth and Tencent of one app id shares
// one token, as the app reads it back from either.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QQAuth {
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;
    private static final Map<String, QQToken> TOKENS = new HashMap<String, QQToken>();

    private final QQToken token;
    private final Context context;

    private QQAuth(QQToken token, Context context) {
        this.token = token;
        this.context = context;
    }

    public static synchronized QQAuth createInstance(String appId, Context context) {
        QQToken token = TOKENS.get(appId);
        if (token == null) {
            token = new QQToken(appId);
            TOKENS.put(appId, token);
        }
        return new QQAuth(token, context);
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && token.getExpireTimeInSecond() > System.currentTimeMillis() / 1000;
    }

    public int reAuth(Activity activity, String scope, IUiListener listener) {
        return login(listener);
    }

    /** Signs in and answers the listener with the JSON a QQ sign-in returns ("ret" 0 on success). */
    public int login(final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("qq_sdk_stand_in", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid_" + token.getAppId(), null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid_" + token.getAppId(), openId).apply();
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        token.set(openId, accessToken, System.currentTimeMillis() / 1000 + EXPIRES_IN_SECONDS);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }
}
