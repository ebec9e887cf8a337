package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Keeps the token refresh event until run, then passes it to superOnEvent.
 */
class FoodRecordTokenRefreshRunnable implements Runnable {
	private final FoodRecordActivity_ activity;

	private final RefreshAccessTokenEvent event;

	FoodRecordTokenRefreshRunnable(FoodRecordActivity_ activity, RefreshAccessTokenEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.superOnEvent(event);
	}
}
