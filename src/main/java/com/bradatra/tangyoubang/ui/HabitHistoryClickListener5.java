package com.bradatra.tangyoubang.ui;

/**
 * Every click on the attached view goes to onBackClick; the view is ignored.
 */
class HabitHistoryClickListener5 implements android.view.View.OnClickListener {
	private final HabitHistoryActivity_ activity;

	HabitHistoryClickListener5(HabitHistoryActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.onBackClick();
	}
}
