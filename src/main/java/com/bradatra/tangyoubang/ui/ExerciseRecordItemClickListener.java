/*
 * Hands the clicked view to ExerciseRecordActivity_.click; its body matches the button and view
 * listeners, differing only in class.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ExerciseRecordItemClickListener
  implements View.OnClickListener
{
  final ExerciseRecordActivity_ activity;

  ExerciseRecordItemClickListener(ExerciseRecordActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.click(view);
  }
}
