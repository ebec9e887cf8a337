package com.bradatra.tangyoubang.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils {

	static Toast toast;

	private static String hexDigits = "0123456789ABCDEF";

	/**
	 * "w" logs a warning, "e" an error, and anything else, including null, logs at debug. The
	 * toast is always posted to the UI thread.
	 */
	public static final void logAndToast(Activity a, String s, String type) {
		if ("w".equals(type)) {
			Log.w("sdkDemo", s);
		} else if ("e".equals(type)) {
			Log.e("sdkDemo", s);
		} else {
			Log.d("sdkDemo", s);
		}
		a.runOnUiThread(new ToastRunnable(a, s));
	}

	public static final void showToast(Activity a, String s) {
		logAndToast(a, s, null);
	}

}
