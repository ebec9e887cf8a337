package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Any click on the attached view triggers finishTaskButton.
 */
class DoExerciseActionClickListener
  implements View.OnClickListener
{
  final DoExerciseActivity_ activity;

  DoExerciseActionClickListener(DoExerciseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finishTaskButton();
  }
}
