/*
 * Click handler that calls onBackClicked on the held SyndromeManagementActivity_, for any view;
 * the view is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class SyndromeManagementActivityClickListener
  implements View.OnClickListener
{
  final SyndromeManagementActivity_ activity;

  SyndromeManagementActivityClickListener(SyndromeManagementActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackClicked();
  }
}
