/*
 * Shows the loading dialog, then asks the API service for diabetes experts at the activity's
 * current cursor and page size.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class DiabetesExpertClickListener
  implements View.OnClickListener
{
  final DiabetesExpertActivity activity;

  DiabetesExpertClickListener(DiabetesExpertActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.loadingDialog.show();
    this.activity.apiService.fetchDiabetesExperts(this.activity.currentCursor, 0, this.activity.pageSize);
  }
}
