package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Keeps the token refresh event until run, then passes it to onEvent.
 */
class HelpTokenRefreshRunnable implements Runnable {
	private final HelpActivity_ activity;

	private final RefreshAccessTokenEvent event;

	HelpTokenRefreshRunnable(HelpActivity_ activity, RefreshAccessTokenEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.onEvent(event);
	}
}
