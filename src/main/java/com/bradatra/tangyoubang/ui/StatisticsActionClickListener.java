/*
 * Click handler that calls openRecheckList on the held StatisticsActivity_, whichever view was
 * clicked; the view is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsActionClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsActionClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.openRecheckList();
  }
}
