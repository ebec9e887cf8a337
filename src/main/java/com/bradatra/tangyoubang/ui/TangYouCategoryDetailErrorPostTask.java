/*
 * Runs after being posted to the activity's handler; it reads the parent task's activity and
 * message only then and passes the message to superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

final class TangYouCategoryDetailErrorPostTask implements Runnable {
  final TangYouCategoryDetailErrorTask parent;

  TangYouCategoryDetailErrorPostTask(TangYouCategoryDetailErrorTask parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    parent.activity.superOnEvent(parent.message);
  }
}
