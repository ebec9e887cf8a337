/*
 * Keeps an activity and an Intent from construction so opening that Intent can wait until the
 * runnable is run, on whichever thread runs it.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;

/**
 * Runnable that hands the held Intent to StartActivity_.callSuperOpenActivity.
 */
class StartIntentTask
  implements Runnable
{
  final StartActivity_ activity;
  final Intent intent;

  StartIntentTask(StartActivity_ activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void run()
  {
    this.activity.callSuperOpenActivity(this.intent);
  }
}
