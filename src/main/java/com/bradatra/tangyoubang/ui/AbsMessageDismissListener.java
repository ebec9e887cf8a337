package com.bradatra.tangyoubang.ui;

/**
 * Sets showDisclaimer to true whenever the dialog is dismissed, however it closes.
 */
class AbsMessageDismissListener implements android.content.DialogInterface.OnDismissListener {
	private final AbsMessageActivity activity;

	AbsMessageDismissListener(AbsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(android.content.DialogInterface dialog) {
		activity.app.keepSharePrefs
			.editor()
			.showDisclaimer()
			.put(Boolean.TRUE)
			.apply();
	}
}
