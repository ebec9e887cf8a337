/*
 * Dialog click handler whose onClick has an empty body, so choosing this option runs no code of
 * its own.
 */
package com.bradatra.tangyoubang.ui;

import android.content.DialogInterface;

class SystemSettingCancelClickListener
  implements DialogInterface.OnClickListener
{
  final SystemSettingActivity activity;

  SystemSettingCancelClickListener(SystemSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
