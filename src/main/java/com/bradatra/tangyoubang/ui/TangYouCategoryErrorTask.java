/*
 * Runnable that passes an ErrorMessage to the category activity's superOnEvent, using the activity
 * and message captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class TangYouCategoryErrorTask implements Runnable {
  final TangYouCategoryActivity_ activity;
  final ErrorMessage message;

  TangYouCategoryErrorTask(TangYouCategoryActivity_ activity, ErrorMessage message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    activity.superOnEvent(message);
  }
}
