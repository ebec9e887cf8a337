package com.bradatra.tangyoubang.ui.fragment;

import android.view.View;

/**
 * Each click toggles the owner's current feed through the owner's data service.
 */
class ToggleClickListener implements View.OnClickListener {

	final BaseFeedFragment owner;

	ToggleClickListener(BaseFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View w) {
		owner.dataService.toggleFeed(owner.feedId);
	}

}
