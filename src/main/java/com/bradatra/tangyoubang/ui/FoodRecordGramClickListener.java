/*
 * Passes each click, together with the clicked view, to the activity's click method, adding no
 * logic of its own.
 */
package com.bradatra.tangyoubang.ui;

class FoodRecordGramClickListener implements android.view.View.OnClickListener {
	private final FoodRecordActivity_ activity;

	FoodRecordGramClickListener(FoodRecordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.click(view);
	}
}
