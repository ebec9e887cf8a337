package com.bradatra.tangyoubang.ui;

/**
 * Runs superOnEvent with the activity and message held by its parent.
 */
class GroupMessageErrorPostRunnable implements Runnable {
	private final GroupMessageErrorRunnable parent;

	GroupMessageErrorPostRunnable(GroupMessageErrorRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.superOnEvent(parent.message);
	}
}
