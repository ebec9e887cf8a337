/*
 * Sends any click on its view to the activity's onBackClick without looking at the view.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistoryBackClickListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistoryBackClickListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.onBackClick();
	}
}
