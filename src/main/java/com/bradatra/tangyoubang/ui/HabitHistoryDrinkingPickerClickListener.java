/*
 * Opens the drinking picker by calling the activity's showDrinkingPicker on every click of its
 * view.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistoryDrinkingPickerClickListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistoryDrinkingPickerClickListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.showDrinkingPicker();
	}
}
