/*
 * Opens the sleep picker by calling the activity's showSleepPicker on every click of its view.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistorySleepPickerClickListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistorySleepPickerClickListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.showSleepPicker();
	}
}
