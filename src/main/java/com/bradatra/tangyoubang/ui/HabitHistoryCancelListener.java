/*
 * Dismisses the activity's shared pickerDialog on click, leaving every stored picker index and
 * label as it was.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistoryCancelListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity activity;

	HabitHistoryCancelListener(HabitHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.pickerDialog.dismiss();
	}
}
