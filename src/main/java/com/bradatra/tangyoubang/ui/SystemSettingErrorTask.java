/*
 * Runnable that keeps an ErrorMessage from construction and, when run, passes it to handleError on
 * the held SystemSettingActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class SystemSettingErrorTask
  implements Runnable
{
  final SystemSettingActivity_ activity;
  final ErrorMessage error;

  SystemSettingErrorTask(SystemSettingActivity_ activity, ErrorMessage error)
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
