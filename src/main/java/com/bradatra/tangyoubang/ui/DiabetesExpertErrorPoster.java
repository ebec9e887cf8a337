/*
 * When run, wraps itself in a DiabetesExpertErrorTask and posts it to the activity's mainHandler,
 * so the stored error reaches superOnEvent on that handler's thread.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class DiabetesExpertErrorPoster
  implements Runnable
{
  final DiabetesExpertActivity_ activity;
  final ErrorMessage message;

  DiabetesExpertErrorPoster(DiabetesExpertActivity_ activity, ErrorMessage message)
  {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run()
  {
    // Hand the error over to the activity's handler
    this.activity.mainHandler.post(new DiabetesExpertErrorTask(this));
  }
}
