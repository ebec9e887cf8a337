/*
 * Runnable that stores a RefreshAccessTokenEvent at construction and later hands it, with the
 * activity, to the static SelectMedicineActivity_.callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

class SelectMedicineRefreshTokenTask
  implements Runnable
{
  final SelectMedicineActivity_ activity;
  final RefreshAccessTokenEvent event;

  SelectMedicineRefreshTokenTask(SelectMedicineActivity_ activity, RefreshAccessTokenEvent event)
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
