/*
 * Runnable that delivers an ErrorMessage by calling the static callSuperOnErrorMessage helper with
 * the activity and message captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

final class TYInfoErrorTask implements Runnable {
  final TYInfoActivity_ activity;
  final ErrorMessage message;

  TYInfoErrorTask(TYInfoActivity_ activity, ErrorMessage message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    TYInfoActivity_.callSuperOnErrorMessage(activity, message);
  }
}
