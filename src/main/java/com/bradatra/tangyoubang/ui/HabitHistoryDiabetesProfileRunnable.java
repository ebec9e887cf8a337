package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

/**
 * Keeps the diabetes profile until run, then passes it to onEvent.
 */
class HabitHistoryDiabetesProfileRunnable implements Runnable {
	private final HabitHistoryActivity_ activity;

	private final DiabetesProfile profile;

	HabitHistoryDiabetesProfileRunnable(HabitHistoryActivity_ activity, DiabetesProfile profile) {
		this.activity = activity;
		this.profile = profile;
	}

	@Override
	public void run() {
		activity.onEvent(profile);
	}
}
