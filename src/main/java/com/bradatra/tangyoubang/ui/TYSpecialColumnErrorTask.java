package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * This task does not call callSuperOnErrorMessage itself. It runs a TYSpecialColumnErrorPostTask in place, which
 * reads activity and message back from this task.
 */
final class TYSpecialColumnErrorTask implements Runnable {
  final TYSpecialColumnActivity_ activity;
  final ErrorMessage message;

  TYSpecialColumnErrorTask(TYSpecialColumnActivity_ activity, ErrorMessage message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    // Delivers the error at once, in the order this task was posted.
    new TYSpecialColumnErrorPostTask(this).run();
  }
}
