package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Sends the clicked view to viewClicked, shared with the other view listeners.
 */
class StatisticsFourthViewClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsFourthViewClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.viewClicked(view);
  }
}
