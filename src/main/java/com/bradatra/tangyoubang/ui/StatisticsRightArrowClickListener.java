/*
 * Click handler that passes the clicked view to arrowClick; the view is the only difference from
 * the left arrow call.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsRightArrowClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsRightArrowClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.arrowClick(view);
  }
}
