package com.bradatra.tangyoubang.ui;

/**
 * Runs the static handleError with the activity and message held by its parent.
 */
class GroupMessageErrorPostRunnable implements Runnable {
	private final GroupMessageErrorRunnable parent;

	GroupMessageErrorPostRunnable(GroupMessageErrorRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		GroupMessageActivity_.handleError(parent.activity, parent.message);
	}
}
