/*
 * Passes a long-pressed row's position to DoExerciseActivity_.onRecordLongClicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class DoExerciseItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final DoExerciseActivity_ activity;

  DoExerciseItemLongClickListener(DoExerciseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onRecordLongClicked(position);
    // Returning true marks the long press as consumed, so no ordinary item click follows it.
    return true;
  }
}
