/*
 * Device helpers: the device ID from TelephonyManager, cached first in a static field and then in
 * the private "imei" preferences file, and hiding the soft keyboard through InputMethodManager.
 */
package com.bradatra.tangyoubang.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {
    private static String imei;

    /**
     * 获取IMEI
     */
    public static String getImei(Context context) {
        // Lookup order is memory, then preferences, then the telephony service. Whatever the
        // service returns is written back with commit, so later process starts read it from
        // preferences. An empty value makes every call repeat the lookup.
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences prefs = context.getSharedPreferences("imei", Context.MODE_PRIVATE);
            String str = prefs.getString("imei", "");
            if (TextUtils.isEmpty(str)) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
                prefs.edit().putString("imei", imei).commit();
            } else {
                imei = str;
            }
        }
        return imei;
    }

    /**
     * 获取IMEI, 如果没有则返回null
     */
    public static String getImeiOrNull(Context context) {
        // Turns an empty result into null so callers only need a null check.
        String imei = DeviceUtils.getImei(context);
        if (TextUtils.isEmpty(imei)) {
            return null;
        }
        return imei;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        // The hide request is sent only while the input method reports itself active.
        if (isKeyboardActive(context)) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断当前键盘是否输入
     */
    public static boolean isKeyboardActive(Context context) {
        return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isActive();
    }
}
