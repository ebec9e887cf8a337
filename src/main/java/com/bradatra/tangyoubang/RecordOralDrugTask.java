package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.recordOralDrug on the background executor.
 */
class RecordOralDrugTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;
	final String fourth;
	final String fifth;

	RecordOralDrugTask(ApiClient owner, String id, int delay, String tag, String first, String second, String third, String fourth, String fifth) {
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
			// Five Strings in a row: an order that differs from superRecordOralDrug's parameters
			// compiles without error.
			owner.superRecordOralDrug(first, second, third, fourth, fifth);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
