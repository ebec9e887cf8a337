package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ComplicationsEvent;

/**
 * Runnable that passes a ComplicationsEvent to callSuperOnEvent on the held activity when run.
 */
class SelectMedicineComplicationsTask
  implements Runnable
{
  final SelectMedicineActivity_ activity;
  final ComplicationsEvent event;

  SelectMedicineComplicationsTask(SelectMedicineActivity_ activity, ComplicationsEvent event)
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
