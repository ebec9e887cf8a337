package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionsEvent;

/**
 * Keeps the missions event until run, then passes it to onEvent.
 */
class HabitHistoryMissionsRunnable implements Runnable {
	private final HabitHistoryActivity_ activity;

	private final MissionsEvent event;

	HabitHistoryMissionsRunnable(HabitHistoryActivity_ activity, MissionsEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.onEvent(event);
	}
}
