package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class GroupMessageErrorRunnable implements Runnable {
	/**
	 * These fields are package-visible because GroupMessageErrorPostRunnable reads them.
	 */
	final GroupMessageActivity_ activity;

	final ErrorMessage message;

	GroupMessageErrorRunnable(GroupMessageActivity_ activity, ErrorMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		// Instead of handling the error here, it posts a second runnable through handler_.
		activity.handler_.post(new GroupMessageErrorPostRunnable(this));
	}
}
