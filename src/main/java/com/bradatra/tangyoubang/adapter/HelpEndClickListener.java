/*
 * Forwards a click on the help end button to the owning HelpImageAdapter's listener, and does
 * nothing when that listener is null.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

class HelpEndClickListener implements View.OnClickListener {
	final HelpImageAdapter adapter;
	
	HelpEndClickListener(HelpImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onHelpEndClick();
		}
	}

}
