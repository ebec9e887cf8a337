/*
 * Runnable that holds a MissionsEvent and, when run, passes it to handleMissions on the held
 * StartActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.MissionsEvent;

class StartMissionsTask
  implements Runnable
{
  final StartActivity_ activity;
  final MissionsEvent event;

  StartMissionsTask(StartActivity_ activity, MissionsEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.handleMissions(this.event);
  }
}
