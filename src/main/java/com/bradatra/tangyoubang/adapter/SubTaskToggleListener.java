/*
 * Forwards a toggle click to the adapter's TimePickerListener with the row's time view, the
 * objective's id, its clock_closed flag, its position and the objective. The holder, objective and
 * position are fixed when getView binds the row. clock_closed is read from the objective at click
 * time.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Objective;

class SubTaskToggleListener implements View.OnClickListener {
	final SubTaskTimeAdapter adapter;
	final SubTaskTimeAdapter.ViewHolder holder;
	final Objective objective;
	final int position;

	SubTaskToggleListener(SubTaskTimeAdapter adapter, SubTaskTimeAdapter.ViewHolder holder, Objective objective, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.objective = objective;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPickerConfirmed(holder.timeView, objective.objective_id, objective.clock_closed, position, objective);
	}
}
