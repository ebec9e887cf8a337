/*
 * Touch listener that sets the owner's rightIcon to the selected sweep image on every touch event
 * and returns false, so normal click handling still runs.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.bradatra.tangyoubang.R;

class SweepIconTouchListener implements View.OnTouchListener {
	final AskDoctorFragment	owner;

	SweepIconTouchListener(final AskDoctorFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		owner.rightIcon.setImageResource(R.drawable.icon_sweep_seleted);
		return false;
	}
}
