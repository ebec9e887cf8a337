/*
 * Shows a short toast for the activity when run, first cancelling the one in ToastUtils.toast so a
 * new message replaces the old instead of waiting behind it.
 */
package com.bradatra.tangyoubang.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final Activity activity;
	final String message;

	ToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (ToastUtils.toast != null) {
			ToastUtils.toast.cancel();
			ToastUtils.toast = null;
		}
		ToastUtils.toast = Toast.makeText(activity, message,
				Toast.LENGTH_SHORT);
		ToastUtils.toast.show();
	}
}
