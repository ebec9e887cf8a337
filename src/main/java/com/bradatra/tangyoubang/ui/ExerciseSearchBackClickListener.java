/*
 * Forwards each click on its view to ExerciseSearchActivity_.onBackClick; the clicked view is not
 * passed on.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ExerciseSearchBackClickListener
  implements View.OnClickListener
{
  final ExerciseSearchActivity_ activity;

  ExerciseSearchBackClickListener(ExerciseSearchActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackClick();
  }
}
