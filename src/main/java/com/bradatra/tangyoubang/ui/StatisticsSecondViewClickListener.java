package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Sends the clicked view to viewClicked, the same target as the other view listeners.
 */
class StatisticsSecondViewClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsSecondViewClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.viewClicked(view);
  }
}
