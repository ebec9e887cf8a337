/*
 * Runnable that calls the static MainActivity_.callSuperCheckAppUpdate with its stored activity
 * when run.
 */
package com.bradatra.tangyoubang.ui;

class MainRunner
  implements Runnable
{
  final MainActivity_ activity;

  MainRunner(MainActivity_ paramMainActivity_)
  {
    this.activity = paramMainActivity_;
  }

  public void run()
  {
    MainActivity_.callSuperCheckAppUpdate(this.activity);
  }
}
