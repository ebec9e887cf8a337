/*
 * Carries a SubscribeColumnEvent to the activity: when run, it calls the static
 * callSuperOnSubscribeColumn helper with the activity and event captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.SubscribeColumnEvent;

final class TYSpecialColumnSubscribeTask implements Runnable {
  final TYSpecialColumnActivity_ activity;
  final SubscribeColumnEvent event;

  TYSpecialColumnSubscribeTask(TYSpecialColumnActivity_ activity, SubscribeColumnEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    TYSpecialColumnActivity_.callSuperOnSubscribeColumn(activity, event);
  }
}
