/*
 * Holds a Bundle for MainActivity_ and, when run, passes the activity and that Bundle to the
 * static callSuperHandleNotification.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;

class MainBundleRunner
  implements Runnable
{
  final MainActivity_ activity;
  final Bundle bundle;

  MainBundleRunner(MainActivity_ paramMainActivity_, Bundle paramBundle)
  {
    this.activity = paramMainActivity_;
    this.bundle = paramBundle;
  }

  public void run()
  {
    MainActivity_.callSuperHandleNotification(this.activity, this.bundle);
  }
}
