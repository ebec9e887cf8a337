/*
 * Wraps a BandUser so that calling handleBandUser can be deferred as a Runnable; the user
 * reference is fixed at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.BandUser;

final class SystemSettingBandUserTask implements Runnable {
  final SystemSettingActivity_ activity;
  final BandUser user;

  SystemSettingBandUserTask(SystemSettingActivity_ activity, BandUser user) {
    this.activity = activity;
    this.user = user;
  }

  @Override
  public void run() {
    activity.handleBandUser(user);
  }
}
