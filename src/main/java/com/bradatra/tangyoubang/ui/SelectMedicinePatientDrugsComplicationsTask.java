package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.PatientDrugsComplicationsEvent;

/**
 * Runnable that delivers a PatientDrugsComplicationsEvent to callSuperOnEvent on
 * the held SelectMedicineActivity_ when run.
 */
class SelectMedicinePatientDrugsComplicationsTask
  implements Runnable
{
  final SelectMedicineActivity_ activity;
  final PatientDrugsComplicationsEvent event;

  SelectMedicinePatientDrugsComplicationsTask(SelectMedicineActivity_ activity, PatientDrugsComplicationsEvent event)
  {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run()
  {
    SelectMedicineActivity_.callSuperOnEvent(this.activity, this.event);
  }
}
