/*
 * Click handler that passes the clicked view to arrowClick; the right arrow listener makes the
 * same call.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsLeftArrowClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsLeftArrowClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.arrowClick(view);
  }
}
