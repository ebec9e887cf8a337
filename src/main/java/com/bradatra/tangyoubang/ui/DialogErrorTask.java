package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Passes the error to DialogActivity_.showError on the thread that runs this task.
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
    DialogActivity_.showError(this.activity, this.message);
  }
}
