/*
 * Dialog button listener for LimitBreakfastActivity whose onClick takes no action; neither the
 * dialog, the button index nor the stored activity is used.
 */
package com.bradatra.tangyoubang.ui;

import android.content.DialogInterface;

class LimitBreakfastCancelListener
  implements DialogInterface.OnClickListener
{
  final LimitBreakfastActivity activity;

  LimitBreakfastCancelListener(LimitBreakfastActivity paramLimitBreakfastActivity)
  {
    this.activity = paramLimitBreakfastActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
