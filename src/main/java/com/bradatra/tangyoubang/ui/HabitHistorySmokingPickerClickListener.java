/*
 * Opens the smoking picker by calling the activity's showSmokingPicker on every click of its view.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistorySmokingPickerClickListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistorySmokingPickerClickListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.showSmokingPicker();
	}
}
