package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Keeps the error message until run, then passes it to onEvent.
 */
class HabitHistoryErrorRunnable implements Runnable {
	private final HabitHistoryActivity_ activity;

	private final ErrorMessage message;

	HabitHistoryErrorRunnable(HabitHistoryActivity_ activity, ErrorMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.onEvent(message);
	}
}
