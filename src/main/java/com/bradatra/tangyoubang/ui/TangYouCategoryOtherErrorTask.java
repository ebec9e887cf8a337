/*
 * Runnable that passes an ErrorMessage to the other-category activity's superOnEvent, using the
 * activity and message captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class TangYouCategoryOtherErrorTask implements Runnable {
  final TangYouCategoryOtherActivity_ activity;
  final ErrorMessage message;

  TangYouCategoryOtherErrorTask(TangYouCategoryOtherActivity_ activity, ErrorMessage message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    activity.superOnEvent(message);
  }
}
