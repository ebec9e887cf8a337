/*
 * Wraps superRegisterWithPhone for the background executor. The constructor captures six Strings
 * and an ApiClient, and execute later passes those Strings to the client in the order first
 * through sixth. The final fields keep the values fixed from construction until the task runs.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.registerWithPhone on the background executor.
 */
class RegisterWithPhoneTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;
	final String fourth;
	final String fifth;
	final String sixth;

	RegisterWithPhoneTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third, String fourth, String fifth, String sixth) {
		// id, delay and tag are consumed by the BackgroundExecutor.Task constructor, and only the
		// six Strings are kept.
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	@Override
	public void execute() {
		try {
			// Six same-typed arguments: an order that differs from superRegisterWithPhone's parameters
			// compiles without error.
			owner.superRegisterWithPhone(first, second, third, fourth, fifth, sixth);
		} catch (Throwable e) {
			// Any Throwable, Errors included, goes with the current thread to the default
			// uncaught-exception handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
