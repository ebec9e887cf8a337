/*
 * Runnable that holds a StatisticsEvent and, when run, delivers it to handleStatistics on the held
 * StatisticsActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.StatisticsEvent;

class StatisticsEventTask
  implements Runnable
{
  final StatisticsActivity_ activity;
  final StatisticsEvent event;

  StatisticsEventTask(StatisticsActivity_ activity, StatisticsEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.handleStatistics(this.event);
  }
}
