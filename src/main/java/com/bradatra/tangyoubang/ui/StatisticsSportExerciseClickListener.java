/*
 * Click handler that forwards the clicked view unchanged to viewClicked on the held
 * StatisticsActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsSportExerciseClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsSportExerciseClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.viewClicked(view);
  }
}
