package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Carries an error to CreateMessageActivity_.callSuperOnEvent, which runs on whatever thread runs this
 * task.
 */
class CreateMessageErrorTask
  implements Runnable
{
  final CreateMessageActivity_ activity;
  final ErrorMessage message;

  CreateMessageErrorTask(CreateMessageActivity_ activity, ErrorMessage message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    CreateMessageActivity_.callSuperOnEvent(this.activity, this.message);
  }
}
