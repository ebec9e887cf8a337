/*
 * Turns a tap on a list row into a call to the activity's listener.onPickerCancelled. It passes
 * the row's time view, the objective at the tapped position, that objective's id and clock_closed
 * flag, and the position.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.adapter.SubTaskTimeAdapter;
import com.bradatra.tangyoubang.model.protocol.Objective;

class SubTaskTimeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SubTaskTimeActivity activity;

  SubTaskTimeItemClickListener(SubTaskTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The row's tag must be a SubTaskTimeAdapter.ViewHolder, or this cast throws
    // ClassCastException.
    SubTaskTimeAdapter.ViewHolder holder = (SubTaskTimeAdapter.ViewHolder)view.getTag();
    Objective objective = (Objective)this.activity.objectives.get(position);
    this.activity.listener.onPickerCancelled(holder.timeView, objective.objective_id, objective.clock_closed, position, objective);
  }
}
