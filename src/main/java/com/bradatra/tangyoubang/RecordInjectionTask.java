package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.recordInjection on the background executor.
 */
class RecordInjectionTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;
	final String fourth;
	final String fifth;

	RecordInjectionTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third, String fourth, String fifth) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}

	@Override
	public void execute() {
		try {
			// All five are Strings, so a swapped order still compiles; keep it matching
			// superRecordInjection.
			owner.superRecordInjection(first, second, third, fourth, fifth);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
