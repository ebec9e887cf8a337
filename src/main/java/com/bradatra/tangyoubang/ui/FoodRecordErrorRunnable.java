package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Keeps the error message until run, then passes it to superOnEvent.
 */
class FoodRecordErrorRunnable implements Runnable {
	private final FoodRecordActivity_ activity;

	private final ErrorMessage message;

	FoodRecordErrorRunnable(FoodRecordActivity_ activity, ErrorMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.superOnEvent(message);
	}
}
