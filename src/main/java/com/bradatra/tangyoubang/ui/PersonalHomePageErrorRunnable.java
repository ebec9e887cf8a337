package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class PersonalHomePageErrorRunnable
		implements Runnable {

    final PersonalHomePageActivity_ activity;
	final ErrorMessage message;

    PersonalHomePageErrorRunnable(PersonalHomePageActivity_ activity, ErrorMessage message) {
        this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void run() {

		// Re-posts through the activity's handler, so the error handler runs on that handler's thread rather
		// than here.
		activity.handler.post( new PersonalHomePageErrorPostRunnable( this ) );
	}

}
