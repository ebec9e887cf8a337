/*
 * Forwards each click on its view to DoExerciseActivity_.onAddExerciseClicked; the clicked view
 * itself is not passed on.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class DoExerciseAltClickListener
  implements View.OnClickListener
{
  final DoExerciseActivity_ activity;

  DoExerciseAltClickListener(DoExerciseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onAddExerciseClicked();
  }
}
