/*
 * Accepts a dialog button click and does nothing with it; neither the dialog nor the button index
 * is read.
 */
package com.bradatra.tangyoubang.ui;

import android.content.DialogInterface;

class DoExerciseDialogClickListener
  implements DialogInterface.OnClickListener
{
  final DoExerciseActivity activity;

  DoExerciseDialogClickListener(DoExerciseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
