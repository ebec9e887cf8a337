/*
 * Click handler that calls onBackClicked on the held SubTaskTimeActivity_, for any view; the view
 * is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SubTaskTimeActivityClickListener
  implements View.OnClickListener
{
  final SubTaskTimeActivity_ activity;

  SubTaskTimeActivityClickListener(SubTaskTimeActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackClicked();
  }
}
