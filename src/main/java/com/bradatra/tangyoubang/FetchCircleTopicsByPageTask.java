/*
 * Captures two strings and three ints for ApiClient.superFetchCircleTopicsByPage and runs that
 * call on the background executor.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs AppService.fetchCircleTopicsByPage on the background executor.
 */
class FetchCircleTopicsByPageTask extends BackgroundExecutor.Task {

	final ApiClient owner;
	final String first;
	final String second;
	final int firstInt;
	final int secondInt;
	final int thirdInt;

	FetchCircleTopicsByPageTask(ApiClient owner, String id, int delay, String tag, String first, String second, int firstInt, int secondInt, int thirdInt) {
		super(id, delay, tag);
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
		this.thirdInt = thirdInt;
	}

	@Override
	public void execute() {
		try {
			// Arguments go in constructor order, first and second and then firstInt, secondInt,
			// thirdInt; the three ints can be reordered without a compile error, so keep them
			// matched to the target's parameters.
			owner.superFetchCircleTopicsByPage(first, second, firstInt, secondInt, thirdInt);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}
