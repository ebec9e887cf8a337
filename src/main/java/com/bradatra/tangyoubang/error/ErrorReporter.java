/*
 * A lazily created shared reporter hands each exception to a new ErrorReportThread, and
 * handleException appends a millisecond timestamp and stack trace to errors.log, one writer at a
 * time under the instance lock.
 */
package com.bradatra.tangyoubang.error;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Reports a caught exception: its stack trace is appended to errors.log in the app's files.
 */
public class ErrorReporter {
	private static ErrorReporter instance;
	private Context context;

	public static synchronized ErrorReporter getInstance() {
		if (instance == null) {
			instance = new ErrorReporter();
		}
		return instance;
	}

	public void reportException(Throwable throwable, Context context) {
		new ErrorReportThread(this, context, throwable).start();
	}

	void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Requires setContext to have been called first, since the file path is built from context;
	 * opening in append mode keeps earlier entries.
	 */
	synchronized void handleException(Throwable throwable) {
		try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "errors.log"), true)) {
			writer.write(System.currentTimeMillis() + " " + Log.getStackTraceString(throwable) + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
