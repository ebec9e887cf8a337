package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

/**
 * Keeps the fitness record until run, then passes it to superOnEvent.
 */
class FoodRecordFitnessRecordRunnable implements Runnable {
	private final FoodRecordActivity_ activity;

	private final FitnessToolRecord record;

	FoodRecordFitnessRecordRunnable(FoodRecordActivity_ activity, FitnessToolRecord record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void run() {
		activity.superOnEvent(record);
	}
}
