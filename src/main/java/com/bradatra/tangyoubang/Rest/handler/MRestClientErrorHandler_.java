/*
 * Hand-built error handler. The constructor and rebind both set the context, fetch the application
 * singleton and then call init, so the bus and a fresh ErrorMessage exist before use. Each
 * getInstance_ call returns a new object.
 */
package com.bradatra.tangyoubang.Rest.handler;

import android.content.Context;

import com.bradatra.tangyoubang.TybApplication_;

public final class MRestClientErrorHandler_ extends MRestClientErrorHandler {
	private Context context;

	private MRestClientErrorHandler_(Context context) {
		this.context = context;
		initInjections();
	}

	public static MRestClientErrorHandler_ getInstance_(Context context) {
		return new MRestClientErrorHandler_(context);
	}

	private void initInjections() {
		application = TybApplication_.getInstance();
		init();
	}

	public void rebind(Context context) {
		this.context = context;
		initInjections();
	}

}
