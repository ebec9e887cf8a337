package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.Mission;

/**
 * Runnable that passes a Mission to SubTaskTimeActivity_.handleMission when run.
 */
class SubTaskTimeMissionTask
  implements Runnable
{
  final SubTaskTimeActivity_ activity;
  final Mission mission;

  SubTaskTimeMissionTask(SubTaskTimeActivity_ activity, Mission mission)
  {
    this.activity = activity;
    this.mission = mission;
  }

  @Override
  public void run()
  {
    this.activity.handleMission(this.mission);
  }
}
