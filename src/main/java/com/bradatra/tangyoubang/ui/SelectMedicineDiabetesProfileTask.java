/*
 * Runnable that keeps a DiabetesProfile from construction and, when run, passes it with the held
 * activity to the static SelectMedicineActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

class SelectMedicineDiabetesProfileTask
  implements Runnable
{
  final SelectMedicineActivity_ activity;
  final DiabetesProfile profile;

  SelectMedicineDiabetesProfileTask(SelectMedicineActivity_ activity, DiabetesProfile profile)
  {
    this.activity = activity;
    this.profile = profile;
  }

  @Override
  public void run()
  {
    SelectMedicineActivity_.callSuperOnEvent(this.activity, this.profile);
  }
}
