/*
 * Writes tagged warnings to the log and reports a throwable by hand through the ErrorReporter
 * singleton with the application context; null is skipped and failures while reporting are only
 * printed.
 */
package com.bradatra.tangyoubang.error;

import android.util.Log;

import com.bradatra.tangyoubang.TybApplication_;

public class ErrorUtility {

	public static void log(Object tag, Object obj) {
		Log.w("TybErrorUtility", tag + ":" + obj);
	}

	/**
	 * 异常手动上报
	 */
	public static void report(Throwable ex) {
		if (ex != null) {
			try {
				log("reporting", Log.getStackTraceString(ex));
				ErrorReporter.getInstance().reportException(ex,
						TybApplication_.getInstance().getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
