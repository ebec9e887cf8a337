/*
 * Calls the activity's submit on each click; this class does no checking or sending itself.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistorySubmitClickListener implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistorySubmitClickListener(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.submit();
	}
}
