/*
 * Calls the activity's selectMedicine on every click, whichever view was clicked.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistoryButtonListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistoryButtonListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.selectMedicine();
	}
}
