package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.saveDiabetesProfileStep2 on the background executor.
 */
class SaveDiabetesProfileStep2Task extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final String third;
	final String fourth;
	final String fifth;
	final String sixth;
	final String seventh;

	SaveDiabetesProfileStep2Task(ApiClient owner, String id, int delay, String tag, String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
		this.seventh = seventh;
	}

	@Override
	public void execute() {
		try {
			// All seven are Strings, so the compiler cannot catch a reordering; match
			// superSaveDiabetesProfileStep2's parameter order exactly.
			owner.superSaveDiabetesProfileStep2(first, second, third, fourth, fifth, sixth, seventh);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
