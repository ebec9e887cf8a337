/*
 * Defers superSendEmailVerification on the owning ApiClient with three strings fixed at
 * construction; failures go to the default uncaught-exception handler.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.sendEmailVerification on the background executor.
 */
class SendEmailVerificationTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;

	SendEmailVerificationTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public void execute() {
		try {
			// Three String arguments in a row, so only matching the callee's parameter order keeps
			// them correct.
			owner.superSendEmailVerification(first, second, third);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
