/*
 * Click handler that forwards the clicked view to viewClicked on the held StatisticsActivity_,
 * with the same body as the other viewClicked listeners.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class StatisticsQuantificationMealsClickListener
  implements View.OnClickListener
{
  final StatisticsActivity_ activity;

  StatisticsQuantificationMealsClickListener(StatisticsActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.viewClicked(view);
  }
}
