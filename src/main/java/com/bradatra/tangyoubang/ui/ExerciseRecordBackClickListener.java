/*
 * Forwards each click on its view to ExerciseRecordActivity_.onBackClick; the clicked view is not
 * passed on.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ExerciseRecordBackClickListener
  implements View.OnClickListener
{
  final ExerciseRecordActivity_ activity;

  ExerciseRecordBackClickListener(ExerciseRecordActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackClick();
  }
}
