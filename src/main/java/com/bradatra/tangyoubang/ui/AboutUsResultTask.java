package com.bradatra.tangyoubang.ui;

/**
 * Forwards an untyped result to AboutUsActivity_.callSuperOnEvent; null passes through unchanged.
 */
class AboutUsResultTask
  implements Runnable
{
  final AboutUsActivity_ activity;
  final Object result;

  AboutUsResultTask(AboutUsActivity_ activity, Object result)
  {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run()
  {
    AboutUsActivity_.callSuperOnEvent(this.activity, this.result);
  }
}
