/*
 * Keeps a SendTopicActivity_ and an ErrorMessage in final fields, set at construction, so the
 * error can be delivered later on whichever thread executes the runnable.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Runnable that forwards an ErrorMessage to SendTopicActivity_.callSuperOnEvent when run.
 */
class SendTopicErrorTask
  implements Runnable
{
  final SendTopicActivity_ activity;
  final ErrorMessage error;

  SendTopicErrorTask(SendTopicActivity_ activity, ErrorMessage error)
  {
    this.activity = activity;
    this.error = error;
  }

  @Override
  public void run()
  {
    SendTopicActivity_.callSuperOnEvent(this.activity, this.error);
  }
}
