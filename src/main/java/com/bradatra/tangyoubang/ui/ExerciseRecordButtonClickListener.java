/*
 * Passes the clicked view to the activity's shared click method, the same target used by the item
 * and view listeners.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ExerciseRecordButtonClickListener
  implements View.OnClickListener
{
  final ExerciseRecordActivity_ activity;

  ExerciseRecordButtonClickListener(ExerciseRecordActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.click(view);
  }
}
