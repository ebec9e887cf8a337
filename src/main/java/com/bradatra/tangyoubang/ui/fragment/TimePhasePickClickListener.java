/*
 * Confirms a choice in the bottom wheel picker. It writes the label for the wheel's current item
 * into the fragment's timePhaseText, tags that view with a numeric time-phase code, hides the
 * add-time-phase button in the given row view, and closes the dialog. Both the label array and the
 * code formula depend on the record's objective template type.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.MissionRecord;
import com.bradatra.tangyoubang.util.PickerDialog;

import kankan.wheel.widget.WheelView;

class TimePhasePickClickListener implements View.OnClickListener {
	final WheelView	wheel;
	final PickerDialog	mBottomDialog;
	final View	view;
	final MissionRecord	mission_record;

	final MissionTaskFragment owner;

	TimePhasePickClickListener(final MissionTaskFragment owner, final MissionRecord mission_record, final WheelView wheel,
			final View view, final PickerDialog mBottomDialog) {
		this.owner = owner;
		this.mission_record = mission_record;
		this.wheel = wheel;
		this.view = view;
		this.mBottomDialog = mBottomDialog;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(final View v) {
		// 展示时间点
		if (mission_record.objective.template.type.equals("1")) {
			owner.timePhaseText.setText(owner.getResources().getStringArray(R.array.blood_glucose_meal_before)[wheel
					.getCurrentItem()]);
			owner.timePhaseText.setTag((wheel.getCurrentItem() + 1) * 2);// 餐前
		} else if (mission_record.objective.template.type.equals("2")) {
			owner.timePhaseText.setText(owner.getResources().getStringArray(R.array.blood_glucose_meal_after)[wheel
					.getCurrentItem()]);
			owner.timePhaseText.setTag((wheel.getCurrentItem() + 1) * 2 + 1);// 餐后
		} else if (mission_record.objective.template.type.equals("3")) {
			owner.timePhaseText.setText(owner.getResources().getStringArray(R.array.blood_glucose_sleep_before)[wheel
					.getCurrentItem()]);
			owner.timePhaseText.setTag(wheel.getCurrentItem() + 8);// 睡前
		}
		owner.timePhaseText.setTextColor(owner.getResources().getColor(R.color.black));

		view.findViewById(R.id.ib_add_time_phase).setVisibility(View.GONE);
		mBottomDialog.dismiss();
	}

}
