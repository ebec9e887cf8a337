package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.DiabetesExpertEvent;

/**
 * Forwards the expert event to DiabetesExpertActivity_.superOnEvent on the thread that runs this task.
 */
class DiabetesExpertEventTask
  implements Runnable
{
  final DiabetesExpertActivity_ activity;
  final DiabetesExpertEvent event;

  DiabetesExpertEventTask(DiabetesExpertActivity_ activity, DiabetesExpertEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.superOnEvent(this.event);
  }
}
