package com.bradatra.tangyoubang.ui;

/**
 * Stores the current user id and sets showDisclaimer to true whenever the dialog is dismissed,
 * however it closes.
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
			.sameUserId()
			.put(Integer.valueOf(activity.app.settingsPrefs.getActorId().get()))
			.apply();
		activity.app.keepSharePrefs
			.editor()
			.showDisclaimer()
			.put(Boolean.TRUE)
			.apply();
	}
}
