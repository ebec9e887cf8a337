/*
 * Forwards each click, with the clicked view, to ExerciseRecordActivity_.click, the single method
 * all three of these listeners call.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ExerciseRecordViewClickListener
  implements View.OnClickListener
{
  final ExerciseRecordActivity_ activity;

  ExerciseRecordViewClickListener(ExerciseRecordActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.click(view);
  }
}
