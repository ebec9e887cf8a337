/*
 * Holds a VersionEvent until run, then calls the static MainActivity_.callSuperOnEvent with the
 * activity and that event.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.VersionEvent;

class MainVersionRunner
  implements Runnable
{
  final MainActivity_ activity;
  final VersionEvent event;

  MainVersionRunner(MainActivity_ paramMainActivity_, VersionEvent paramVersionEvent)
  {
    this.activity = paramMainActivity_;
    this.event = paramVersionEvent;
  }

  public void run()
  {
    MainActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
