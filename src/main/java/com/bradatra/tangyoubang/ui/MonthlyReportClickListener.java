/*
 * Opens the monthly health report list from the message popup: a click starts
 * HealthMonthlyReportListActivity_ and then dismisses the activity's popupWindow.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;

class MonthlyReportClickListener
  implements View.OnClickListener
{
  final AbsMessageActivity activity;

  MonthlyReportClickListener(AbsMessageActivity paramAbsMessageActivity)
  {
    this.activity = paramAbsMessageActivity;
  }

  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, HealthMonthlyReportListActivity_.class);
    this.activity.startActivity(localIntent);
    this.activity.popupWindow.dismiss();
  }
}
