/*
 * Runnable that keeps an ErrorMessage from construction and, when run, passes it to handleError on
 * the held StatisticsActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class StatisticsErrorTask
  implements Runnable
{
  final StatisticsActivity_ activity;
  final ErrorMessage error;

  StatisticsErrorTask(StatisticsActivity_ activity, ErrorMessage error)
  {
    this.activity = activity;
    this.error = error;
  }

  @Override
  public void run()
  {
    this.activity.handleError(this.error);
  }
}
