package com.bradatra.tangyoubang.ui.fragment;

import android.view.View;

/**
 * Each click reloads the owner's feed panels through the owner's data service.
 */
class ToggleClickListener implements View.OnClickListener {

	final BaseFeedFragment owner;

	ToggleClickListener(BaseFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View w) {
		owner.dataService.loadFeedPanel(owner.patientId);
	}

}
