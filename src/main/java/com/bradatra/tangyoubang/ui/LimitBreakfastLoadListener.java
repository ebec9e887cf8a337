/*
 * Forwards each click on its view to LimitBreakfastActivity_.onBackClicked; the clicked view is
 * not examined.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class LimitBreakfastLoadListener
  implements View.OnClickListener
{
  final LimitBreakfastActivity_ activity;

  LimitBreakfastLoadListener(LimitBreakfastActivity_ paramLimitBreakfastActivity_)
  {
    this.activity = paramLimitBreakfastActivity_;
  }

  public void onClick(View paramView)
  {
    this.activity.onBackClicked();
  }
}
