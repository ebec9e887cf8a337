package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * This task does not call callSuperOnErrorMessage itself. It queues a TYSpecialColumnErrorPostTask, which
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
    // Delivers the error through the activity's handler.
    final TYSpecialColumnActivity_ activity = this.activity;
    activity.handler.post(new TYSpecialColumnErrorPostTask(this));
  }
}
