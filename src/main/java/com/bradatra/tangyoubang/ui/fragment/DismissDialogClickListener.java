/*
 * Click handler that only dismisses the PickerDialog passed to its constructor, whichever view
 * received the click.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.view.View;

import com.bradatra.tangyoubang.util.PickerDialog;

class DismissDialogClickListener implements View.OnClickListener {

	final MissionTaskFragment owner;
	final PickerDialog	mBottomDialog;

	DismissDialogClickListener(final MissionTaskFragment owner, final PickerDialog bottomDialog) {
		this.owner = owner;
		mBottomDialog = bottomDialog;
	}

	@Override
	public void onClick(final View v) {
		mBottomDialog.dismiss();
	}

}
