/*
 * Implements the activity's TimePickerListener. onPickerCancelled opens an inflated time picker
 * only when the mission template allows notification time changes. onPickerConfirmed shows the
 * loading dialog and sends a reminder update with no time.
 */
package com.bradatra.tangyoubang.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Objective;

class SubTaskTimeObjectiveCallback
  implements SubTaskTimeActivity.TimePickerListener
{
  final SubTaskTimeActivity activity;

  SubTaskTimeObjectiveCallback(SubTaskTimeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPickerCancelled(TextView timeView, String objectiveId, boolean clockClosed, int position, Objective objective)
  {
    if (this.activity.mission.template.notification_time_changed)
    {
      // Inflated with a null parent, so setupTimePicker receives a view not attached to any
      // layout.
      View pickerView = LayoutInflater.from(this.activity).inflate(R.layout.time_picker_layout, null);
      this.activity.setupTimePicker(pickerView, timeView, clockClosed, objectiveId, position, objective);
    }
  }

  @Override
  public void onPickerConfirmed(TextView timeView, String objectiveId, boolean clockClosed, int position, Objective objective)
  {
    // The flag is inverted: clockClosed true sends "0", and false sends "1".
    String closedFlag = clockClosed ? "0" : "1";
    this.activity.loadingDialog.show();
    // The null time means only the closed flag is sent here, while the wheel confirm listener
    // sends an hour:minute string.
    this.activity.apiService.updateMissionReminder(this.activity.patientId, this.activity.mission.mission_id, objectiveId, closedFlag, null);
  }
}
