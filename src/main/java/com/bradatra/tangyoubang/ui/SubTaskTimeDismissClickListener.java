/*
 * Click handler that dismisses the dialog in the activity's dialog field, reading the field only
 * when the click happens.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SubTaskTimeDismissClickListener
  implements View.OnClickListener
{
  final SubTaskTimeActivity activity;

  SubTaskTimeDismissClickListener(SubTaskTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.dialog.dismiss();
  }
}
