package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Keeps the token refresh event until run, then passes it to superOnEvent.
 */
class FoodSearchTokenRefreshRunnable implements Runnable {
	private final FoodSearchActivity_ activity;

	private final RefreshAccessTokenEvent event;

	FoodSearchTokenRefreshRunnable(FoodSearchActivity_ activity, RefreshAccessTokenEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.superOnEvent(event);
	}
}
