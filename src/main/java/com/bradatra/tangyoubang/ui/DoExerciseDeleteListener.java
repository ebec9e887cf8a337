/*
 * On a dialog button click, shows the loading dialog and calls checkExerciseRecord with the
 * patient id and the stored position's record_id.
 */
package com.bradatra.tangyoubang.ui;

import android.content.DialogInterface;

import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

class DoExerciseDeleteListener
  implements DialogInterface.OnClickListener
{
  final DoExerciseActivity activity;
  final int position;

  DoExerciseDeleteListener(DoExerciseActivity activity, int position)
  {
    this.activity = activity;
    // Captured once; records must still hold a FitnessToolRecord at this index when the button is
    // clicked.
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.loadingDialog.show();
    this.activity.apiService.checkExerciseRecord(this.activity.patientId, ((FitnessToolRecord)this.activity.records.get(this.position)).record_id);
  }
}
