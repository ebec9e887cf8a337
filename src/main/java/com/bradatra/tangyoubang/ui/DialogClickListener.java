/*
 * Delegates every click on the attached view to the activity's onCloseClicked, ignoring which view
 * was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class DialogClickListener
  implements View.OnClickListener
{
  final DialogActivity_ activity;

  DialogClickListener(DialogActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onCloseClicked();
  }
}
