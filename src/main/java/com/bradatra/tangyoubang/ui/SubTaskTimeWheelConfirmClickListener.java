/*
 * On confirm, stores the current item index of each wheel in pickedHour and pickedMinute and shows
 * the loading dialog. It then sends a reminder update with closed flag "0" and the time as
 * hour:minute, and dismisses the dialog.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import kankan.wheel.widget.WheelView;

class SubTaskTimeWheelConfirmClickListener
  implements View.OnClickListener
{
  final SubTaskTimeActivity activity;
  final String objectiveId;
  final boolean flag;
  final WheelView minuteWheel;
  final WheelView hourWheel;

  SubTaskTimeWheelConfirmClickListener(SubTaskTimeActivity activity, WheelView hourWheel, WheelView minuteWheel, boolean flag, String objectiveId)
  {
    this.activity = activity;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.flag = flag;
    this.objectiveId = objectiveId;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.pickedHour = this.hourWheel.getCurrentItem();
    this.activity.pickedMinute = this.minuteWheel.getCurrentItem();
    if (this.flag)
    {
    }
    this.activity.loadingDialog.show();
    // The time string has no zero padding: wheel indices 9 and 5 give "9:5".
    this.activity.apiService.updateMissionReminder(this.activity.patientId, this.activity.mission.mission_id, this.objectiveId, "0", this.activity.pickedHour + ":" + this.activity.pickedMinute);
    this.activity.dialog.dismiss();
  }
}
