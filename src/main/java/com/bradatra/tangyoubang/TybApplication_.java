/*
 * Sets its own INSTANCE_ and builds both preference objects before calling
 * TybApplication.onCreate, so settingsPrefs and keepSharePrefs are non-null while the parent's
 * onCreate runs.
 */
package com.bradatra.tangyoubang;

import com.bradatra.tangyoubang.storage.AccountPrefs;
import com.bradatra.tangyoubang.storage.KeepSharePrefs;

public final class TybApplication_ extends TybApplication {
	private static TybApplication INSTANCE_;

	public static TybApplication getInstance() {
		return INSTANCE_;
	}

	/**
	 * The preferences are injected before the application's own onCreate runs.
	 */
	private void init_() {
		settingsPrefs = new AccountPrefs(this);
		keepSharePrefs = new KeepSharePrefs(this);
	}

	@Override
	public void onCreate() {
		INSTANCE_ = this;
		init_();
		super.onCreate();
	}
}
