/*
 * Radio listener for the sport-level choice: it sets the button's done icon, marks the mission
 * under key active and done, and maps the checked level onto owner.amount and owner.pageIndex.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.widget.ImageButton;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;

class SportLevelCheckListener implements MyRadioGroup.RadioCheckedListener {

	final ImageButton button;
	final MissionTaskFragment owner;
	final String	key;

	SportLevelCheckListener(final MissionTaskFragment owner, final ImageButton button, final String key) {
		this.owner = owner;
		this.button = button;
		this.key = key;
	}

	@Override
	public void onRadioChecked(final MyRadioGroup group, final int checkedId) {
		button.setImageResource(R.drawable.do_task_2_icon);
		owner.activeMissionType = key;
		owner.missionDoneMap.put(key, true);

		// Levels 1 to 5 give amount 0 to 4, so sport_level_3 gives 2; pageIndex is 1 for every
		// level; an unknown id keeps the previous values.
		switch (checkedId) {
		case R.id.sport_level_1:
			owner.amount = 0;
			owner.pageIndex = 1;
			break;
		case R.id.sport_level_2:
			owner.amount = 1;
			owner.pageIndex = 1;
			break;
		case R.id.sport_level_3:
			owner.amount = 2;
			owner.pageIndex = 1;
			break;
		case R.id.sport_level_4:
			owner.amount = 3;
			owner.pageIndex = 1;
			break;
		case R.id.sport_level_5:
			owner.amount = 4;
			owner.pageIndex = 1;
			break;
		default:
			break;
		}
	}
}
