/*
 * Opens the get-up picker by calling the activity's showGetUpPicker on every click of its view.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistoryGetUpPickerClickListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistoryGetUpPickerClickListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.showGetUpPicker();
	}
}
