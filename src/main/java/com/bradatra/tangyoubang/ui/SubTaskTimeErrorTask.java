/*
 * Runnable that keeps an ErrorMessage from construction and, when run, passes it to handleError on
 * the held SubTaskTimeActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class SubTaskTimeErrorTask
  implements Runnable
{
  final SubTaskTimeActivity_ activity;
  final ErrorMessage error;

  SubTaskTimeErrorTask(SubTaskTimeActivity_ activity, ErrorMessage error)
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
