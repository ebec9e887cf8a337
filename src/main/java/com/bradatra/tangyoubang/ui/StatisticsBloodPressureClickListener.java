/*
 * Click handler that hands the clicked view straight to the activity's viewClicked, exactly as the
 * blood glucose listener does.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsBloodPressureClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsBloodPressureClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.viewClicked(view);
  }
}
