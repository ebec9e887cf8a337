/*
 * Click handler that calls onBackClick on the held AccusedSugarResultActivity_ for any view
 * clicked; the view argument is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class AccusedSugarResultActivityClickListener
  implements View.OnClickListener
{
  final AccusedSugarResultActivity_ activity;

  AccusedSugarResultActivityClickListener(AccusedSugarResultActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackClick();
  }
}
