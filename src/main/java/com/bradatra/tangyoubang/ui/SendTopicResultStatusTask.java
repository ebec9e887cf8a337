/*
 * Captures the activity and a ResultStatus in final fields so the status can be handed over later,
 * at whatever moment and on whatever thread the runnable is executed.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ResultStatus;

/**
 * Runnable that hands a ResultStatus to SendTopicActivity_.callSuperOnEvent when run.
 */
class SendTopicResultStatusTask
  implements Runnable
{
  final SendTopicActivity_ activity;
  final ResultStatus status;

  SendTopicResultStatusTask(SendTopicActivity_ activity, ResultStatus status)
  {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public void run()
  {
    SendTopicActivity_.callSuperOnEvent(this.activity, this.status);
  }
}
