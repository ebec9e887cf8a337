/*
 * Click handler for a mission's time-point view: it passes the clicked view and the record fixed
 * at construction to owner.showTimePicker.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.MissionRecord;

/**
 * 任务时间点监听
 */
class MissionViewClickListener implements View.OnClickListener {

	final MissionTaskFragment owner;
	final MissionRecord	record;

	MissionViewClickListener(final MissionTaskFragment owner, final MissionRecord record) {
		this.owner = owner;
		this.record = record;
	}

	@Override
	public void onClick(final View v) {
		owner.showTimePicker(v, record);
	}
}
