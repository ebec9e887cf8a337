/*
 * When the help pages end, writes false under HELP_NEVERSHOWED in the private preferences file of
 * the same name, then finishes the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradatra.tangyoubang.adapter.HelpImageAdapter;

class HelpDismissListener implements HelpImageAdapter.OnHelpEndListener {
	private final HelpActivity activity;

	HelpDismissListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHelpEndClick() {
		SharedPreferences sp = activity.getSharedPreferences("HELP_NEVERSHOWED", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before finish runs.
		sp.edit().putBoolean("HELP_NEVERSHOWED", false).commit();
		activity.finish();
	}
}
