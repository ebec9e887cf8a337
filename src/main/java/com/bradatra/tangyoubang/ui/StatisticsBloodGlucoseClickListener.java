/*
 * Click handler that forwards the clicked view unchanged to viewClicked on the held
 * StatisticsActivity_, with no other work.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsBloodGlucoseClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsBloodGlucoseClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.viewClicked(view);
  }
}
