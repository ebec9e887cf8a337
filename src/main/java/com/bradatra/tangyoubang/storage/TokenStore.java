package com.bradatra.tangyoubang.storage;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token of the last sign-in or bind in the "weibo_token" preferences.
 */
public class TokenStore {

	public static void saveAccessToken(Context context, Oauth2AccessToken token) {
		context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE).edit()
				.putString("uid", token.getUid())
				.putString("access_token", token.getToken())
				.putLong("expires_in", token.getExpiresTime())
				.apply();
	}
}
