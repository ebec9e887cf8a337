package com.bradatra.tangyoubang.ui;

/**
 * Same forwarding as FoodRecordClickListener; the clicked view reaches click unchanged.
 */
class FoodRecordClickListener2 implements android.view.View.OnClickListener {
	private final FoodRecordActivity_ activity;

	FoodRecordClickListener2(FoodRecordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View view) {
		activity.click(view);
	}
}
