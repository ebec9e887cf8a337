/*
 * Forwards any click on its view to the activity's onBackClick, ignoring which view it was.
 */
package com.bradatra.tangyoubang.ui;

class FoodRecordButtonListener implements android.view.View.OnClickListener {
	private final FoodRecordActivity_ activity;

	FoodRecordButtonListener(FoodRecordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.onBackClick();
	}
}
