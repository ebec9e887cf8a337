// Stand-in for the Tencent QQ SDK's Tencent entry point: signs in through QQAuth (see there).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQAuth;

public class Tencent {
    private final QQAuth qqAuth;

    private Tencent(QQAuth qqAuth) {
        this.qqAuth = qqAuth;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(QQAuth.createInstance(appId, context.getApplicationContext() != null ? context.getApplicationContext() : context));
    }

    public int loginWithOEM(Activity activity, String scope, IUiListener listener, String registerChannel, String installChannel, String businessId) {
        return qqAuth.login(listener);
    }
}
