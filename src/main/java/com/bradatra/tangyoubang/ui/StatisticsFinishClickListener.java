/*
 * Click handler that closes the held StatisticsActivity by calling finish, ignoring which view was
 * clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsFinishClickListener
  implements View.OnClickListener
{
  final StatisticsActivity activity;

  StatisticsFinishClickListener(StatisticsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
