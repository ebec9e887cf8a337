package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.DrugCategoryEvent;

/**
 * Runnable that passes a DrugCategoryEvent to callSuperOnEvent on the held activity when run.
 */
class SelectMedicineDrugCategoryTask
  implements Runnable
{
  final SelectMedicineActivity_ activity;
  final DrugCategoryEvent event;

  SelectMedicineDrugCategoryTask(SelectMedicineActivity_ activity, DrugCategoryEvent event)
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
