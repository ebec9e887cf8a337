/*
 * Runnable that holds a DrugsComplicationsEvent from construction and, when run, passes it to
 * handleDrugsComplications on the held SyndromeManagementActivity_.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.DrugsComplicationsEvent;

class SyndromeManagementDrugsComplicationsTask
  implements Runnable
{
  final SyndromeManagementActivity_ activity;
  final DrugsComplicationsEvent event;

  SyndromeManagementDrugsComplicationsTask(SyndromeManagementActivity_ activity, DrugsComplicationsEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    this.activity.handleDrugsComplications(this.event);
  }
}
