/*
 * Radio listener for an on-time choice: it sets the button's done icon, marks the mission under
 * key active and done, and records the answer in owner.amount and owner.pageIndex.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.widget.ImageButton;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;

class InTimeCheckListener implements MyRadioGroup.RadioCheckedListener {

	final ImageButton	button;
	final MissionTaskFragment owner;
	final String	key;

	InTimeCheckListener(final MissionTaskFragment owner, final ImageButton button, final String key) {
		this.owner = owner;
		this.button = button;
		this.key = key;
	}

	@Override
	public void onRadioChecked(final MyRadioGroup group, final int checkedId) {
		button.setImageResource(R.drawable.do_task_2_icon);
		owner.activeMissionType = key;
		owner.missionDoneMap.put(key, true);
		// in_time gives 1 for both fields and not_in_time gives 0 for both; any other id changes
		// neither.
		switch (checkedId) {
		case R.id.in_time:
			owner.amount = 1;
			owner.pageIndex = 1;
			break;
		case R.id.not_in_time:
			owner.amount = 0;
			owner.pageIndex = 0;
			break;

		default:
			break;
		}
	}
}
