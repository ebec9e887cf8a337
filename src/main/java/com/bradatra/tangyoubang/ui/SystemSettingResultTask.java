/*
 * Captures a ResultStatus and forwards it to handleResultStatus when run; nothing is checked or
 * transformed on the way.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

final class SystemSettingResultTask implements Runnable {
  final SystemSettingActivity_ activity;
  final ResultStatus status;

  SystemSettingResultTask(SystemSettingActivity_ activity, ResultStatus status) {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public void run() {
    activity.handleResultStatus(status);
  }
}
