package com.bradatra.tangyoubang.ui;

/**
 * Same forwarding as FoodRecordGramClickListener; the clicked view reaches click unchanged.
 */
class FoodRecordSaveClickListener implements android.view.View.OnClickListener {
	private final FoodRecordActivity_ activity;

	FoodRecordSaveClickListener(FoodRecordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.click(view);
	}
}
