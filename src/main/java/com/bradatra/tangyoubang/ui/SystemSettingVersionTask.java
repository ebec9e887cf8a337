/*
 * Captures a VersionEvent and forwards it to handleVersionEvent when run, so the call can be
 * posted as a Runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.VersionEvent;

final class SystemSettingVersionTask implements Runnable {
  final SystemSettingActivity_ activity;
  final VersionEvent event;

  SystemSettingVersionTask(SystemSettingActivity_ activity, VersionEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    activity.handleVersionEvent(event);
  }
}
