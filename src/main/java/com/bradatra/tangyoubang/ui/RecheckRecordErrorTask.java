/*
 * Holds an activity and an ErrorMessage. When run, it hands both to the static
 * RecheckRecordActivity_.handleError, so the error can be queued as a Runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class RecheckRecordErrorTask implements Runnable {

	final RecheckRecordActivity_ activity2;
	final ErrorMessage message;

	RecheckRecordErrorTask(RecheckRecordActivity_ activity2, ErrorMessage errorMessage) {
		 this.activity2 = activity2;
		 message = errorMessage;
	}

	@Override
	public void run() {
		 RecheckRecordActivity_.handleError(activity2, message);
	}
}
