/*
 * Runnable that keeps an ErrorMessage and, when run, delivers it to handleError on the held
 * SyndromeManagementActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class SyndromeManagementErrorTask
  implements Runnable
{
  final SyndromeManagementActivity_ activity;
  final ErrorMessage error;

  SyndromeManagementErrorTask(SyndromeManagementActivity_ activity, ErrorMessage error)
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
