/*
 * Click handler that passes the clicked view unchanged to clickedView on the held
 * SyndromeManagementActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SyndromeManagementClickListener
  implements View.OnClickListener
{
  final SyndromeManagementActivity_ activity;

  SyndromeManagementClickListener(SyndromeManagementActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.clickedView(view);
  }
}
