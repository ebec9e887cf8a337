/*
 * Runnable that defers an ErrorMessage until run and then passes it to handleError on the held
 * StartActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class StartErrorTask
  implements Runnable
{
  final StartActivity_ activity;
  final ErrorMessage error;

  StartErrorTask(StartActivity_ activity, ErrorMessage error)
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
