/*
 * Logging and toast helpers; showToast and logAndToast post to the UI thread via ToastRunnable,
 * which shares the static toast field so only the latest message stays visible.
 */
package com.bradatra.tangyoubang.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;

public class ToastUtils {

	static Toast toast;

	private static String hexDigits = "0123456789ABCDEF";

	public static final void logAndToast(Activity a, String s, String type) {
		// "w" logs a warning, "e" an error, and anything else, null included, logs at debug level.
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

    public static Toast makeToast(Context context, String text, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.layout_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_toast_desc);
        tv.setText(text);
        tv.setTextSize(16);
        // Returns without showing, so the caller must call show(); the toast uses the application
        // context while the layout is inflated from the given one.
        Toast toast = new Toast(TybApplication.getInstance().getApplicationContext());
        toast.setDuration(duration);
        toast.setView(view);
        return toast;
    }
}
