package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Keeps the token refresh event until run, then passes it to superOnEvent.
 */
class GroupMessageTokenRefreshRunnable implements Runnable {
	private final GroupMessageActivity_ activity;

	private final RefreshAccessTokenEvent event;

	GroupMessageTokenRefreshRunnable(GroupMessageActivity_ activity, RefreshAccessTokenEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.superOnEvent(event);
	}
}
