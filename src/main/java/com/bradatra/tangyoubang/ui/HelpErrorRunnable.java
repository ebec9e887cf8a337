package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Keeps the error message until run, then passes it to onEvent unchanged.
 */
class HelpErrorRunnable implements Runnable {
	private final HelpActivity_ activity;

	private final ErrorMessage message;

	HelpErrorRunnable(HelpActivity_ activity, ErrorMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.onEvent(message);
	}
}
