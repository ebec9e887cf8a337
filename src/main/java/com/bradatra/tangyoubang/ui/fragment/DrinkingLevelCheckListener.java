/*
 * Radio listener for the drinking-level choice: it marks the mission under key done and active on
 * the fragment, stores the chosen level as a string in owner.drinkingValue, and then passes the
 * button to the fragment helper access$3400.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.widget.ImageButton;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;

class DrinkingLevelCheckListener implements MyRadioGroup.RadioCheckedListener {

	final MissionTaskFragment owner;
	final ImageButton button;
	final String	key;

	DrinkingLevelCheckListener(final MissionTaskFragment owner, final String key, final ImageButton button) {
		this.owner = owner;
		this.key = key;
		this.button = button;
	}

	@Override
	public void onRadioChecked(final MyRadioGroup group, final int checkedId) {
		owner.missionDoneMap.put(key, true);
		owner.activeMissionType = key;
		// no_drinking gives "0" and drinking_level_n gives "n"; an unknown id keeps the previous
		// value, but the mission is still marked done.
		switch (checkedId) {
		case R.id.no_drinking:
			owner.drinkingValue = "0";
			break;
		case R.id.drinking_level_1:
			owner.drinkingValue = "1";
			break;
		case R.id.drinking_level_2:
			owner.drinkingValue = "2";
			break;
		case R.id.drinking_level_3:
			owner.drinkingValue = "3";
			break;
		case R.id.drinking_level_4:
			owner.drinkingValue = "4";
			break;
		case R.id.drinking_level_5:
			owner.drinkingValue = "5";
			break;
		default:
			break;
		}
		MissionTaskFragment.access$3400(owner, button);
	}
}
