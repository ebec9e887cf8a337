/*
 * Applies a wheel picker's choice on confirm: it shows the selected item in the text view, stores
 * its index in the activity field chosen by pickerType, then dismisses the shared pickerDialog.
 */
package com.bradatra.tangyoubang.ui;

class HabitHistoryWheelConfirmListener implements android.view.View.OnClickListener {
	private final kankan.wheel.widget.WheelView wheelView;

	private final android.widget.TextView textView;

	private final String[] items;

	private final int pickerType;

	private final HabitHistoryActivity activity;

	HabitHistoryWheelConfirmListener(HabitHistoryActivity activity, kankan.wheel.widget.WheelView wv, android.widget.TextView textView, String[] items, int what) {
		this.activity = activity;
		this.wheelView = wv;
		this.textView = textView;
		this.items = items;
		this.pickerType = what;
	}

	@Override
	public void onClick(android.view.View view) {
		int index = wheelView.getCurrentItem();
		// The wheel's current item must be a valid index into items, or this lookup throws before
		// anything is stored.
		textView.setText(items[index]);
		// pickerType 1 to 4 selects smoking, drinking, get-up or sleep; any other value only
		// updates the text.
		switch (pickerType) {
			case 1: {
				activity.smokingIndex = index;
				break;
			}
			case 2: {
				activity.drinkingIndex = index;
				break;
			}
			case 3: {
				activity.getUpIndex = index;
				break;
			}
			case 4: {
				activity.sleepIndex = index;
				break;
			}
		}
		activity.pickerDialog.dismiss();
	}
}
