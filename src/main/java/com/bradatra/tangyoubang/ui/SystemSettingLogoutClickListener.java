/*
 * Logout confirm handler that clears settingsPrefs, calls accountService.cancelAll, removes the
 * cached diabetes profile, finishes every activity in ActivityStack and then kills its own
 * process.
 */
package com.bradatra.tangyoubang.ui;

import android.content.DialogInterface;
import android.os.Process;

import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.storage.BaseCache;

class SystemSettingLogoutClickListener
  implements DialogInterface.OnClickListener
{
  final SystemSettingActivity activity;

  SystemSettingLogoutClickListener(SystemSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.app.settingsPrefs.clear();
    this.activity.accountService.cancelAll();
    this.activity.dataStore.remove(TybApplication.getInstance().getApplicationContext(), BaseCache.CacheKey.DIABETESPROFILE.value);
    ActivityStack.getInstance().finishAll();
    // Killing the process ends all work, so every cleanup step must come before this call.
    Process.killProcess(Process.myPid());
  }
}
