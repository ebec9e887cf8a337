/*
 * Captures a BindEvent at construction and passes it to handleBindEvent when run, so the call can
 * be queued as a Runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.BindEvent;

final class SystemSettingBindTask implements Runnable {
  final SystemSettingActivity_ activity;
  final BindEvent event;

  SystemSettingBindTask(SystemSettingActivity_ activity, BindEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.handleBindEvent(event);
  }
}
