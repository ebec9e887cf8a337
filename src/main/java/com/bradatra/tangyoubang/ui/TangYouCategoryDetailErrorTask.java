package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * This task does not call superOnEvent itself. It queues a TangYouCategoryDetailErrorPostTask on
 * the activity's handler, which reads this task's fields.
 */
final class TangYouCategoryDetailErrorTask implements Runnable {
  final TangYouCategoryDetailActivity_ activity;
  final ErrorMessage message;

  TangYouCategoryDetailErrorTask(TangYouCategoryDetailActivity_ activity, ErrorMessage message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    // Delivers the error through the activity's handler.
    final TangYouCategoryDetailActivity_ activity = this.activity;
    activity.handler_.post(new TangYouCategoryDetailErrorPostTask(this));
  }
}
