/*
 * Runs error reporting on its own thread: run() first gives ErrorReporter the stored context, then
 * hands it the throwable to handle.
 */
package com.bradatra.tangyoubang.error;

import android.content.Context;

class ErrorReportThread extends Thread {
	final ErrorReporter er;
	final Context context;
	final Throwable throwable;
	
	ErrorReportThread(ErrorReporter er, Context context,
			Throwable throwable) {
		this.er = er;
		this.context = context;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		er.setContext(context);
		er.handleException(throwable);
	}
}
