package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Keeps the token refresh event until run, then passes it to onEvent.
 */
class HabitHistoryTokenRefreshRunnable implements Runnable {
	private final HabitHistoryActivity_ activity;

	private final RefreshAccessTokenEvent event;

	HabitHistoryTokenRefreshRunnable(HabitHistoryActivity_ activity, RefreshAccessTokenEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.onEvent(event);
	}
}
