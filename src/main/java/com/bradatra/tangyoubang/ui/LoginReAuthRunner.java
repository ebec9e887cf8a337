package com.bradatra.tangyoubang.ui;

class LoginReAuthRunner
  implements Runnable
{
  final LoginActivity.TencentLoginListener holder;

  LoginReAuthRunner(LoginActivity.TencentLoginListener paramTencentLoginListener)
  {
    this.holder = paramTencentLoginListener;
  }

  /**
   * Each run creates a new TencentAuthListener bound to the holder's activity.
   */
  public void run()
  {
    LoginActivity.qqAuth.reAuth(this.holder.activity, this.holder.scope, this.holder.activity.new TencentAuthListener());
  }
}
