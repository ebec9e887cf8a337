/*
 * Dialog confirmation that shows the loading dialog, then calls apiService.checkFoodRecord with
 * the activity's patientId and the record_id of the record at a position fixed when this listener
 * was built.
 */
package com.bradatra.tangyoubang.ui;

import android.content.DialogInterface;

import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

class LimitBreakfastDeleteListener
  implements DialogInterface.OnClickListener
{
  final LimitBreakfastActivity activity;
  final int position;

  LimitBreakfastDeleteListener(LimitBreakfastActivity paramLimitBreakfastActivity, int paramInt)
  {
    this.activity = paramLimitBreakfastActivity;
    this.position = paramInt;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.loadingDialog.show();
    // The record is looked up only at click time with the saved position, so records must still
    // hold an entry at that index; otherwise get throws IndexOutOfBoundsException.
    this.activity.apiService.checkFoodRecord(this.activity.patientId, ((FitnessToolRecord)this.activity.records.get(this.position)).record_id);
  }
}
