/*
 * Forwards each click on its view to DoExerciseActivity_.onBackClicked, without passing the
 * clicked view along.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class DoExerciseBackClickListener
  implements View.OnClickListener
{
  final DoExerciseActivity_ activity;

  DoExerciseBackClickListener(DoExerciseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackClicked();
  }
}
