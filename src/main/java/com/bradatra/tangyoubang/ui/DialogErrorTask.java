package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Passes the error to DialogActivity_.superOnEvent on the thread that runs this task.
 */
class DialogErrorTask
  implements Runnable
{
  final DialogActivity_ activity;
  final ErrorMessage message;

  DialogErrorTask(DialogActivity_ activity, ErrorMessage message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.message);
  }
}
