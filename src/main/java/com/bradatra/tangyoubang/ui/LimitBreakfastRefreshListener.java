/*
 * Forwards each click to LimitBreakfastActivity_.onAddFoodClicked; the view argument is ignored,
 * so every view it is attached to triggers the same call.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class LimitBreakfastRefreshListener
  implements View.OnClickListener
{
  final LimitBreakfastActivity_ activity;

  LimitBreakfastRefreshListener(LimitBreakfastActivity_ paramLimitBreakfastActivity_)
  {
    this.activity = paramLimitBreakfastActivity_;
  }

  public void onClick(View paramView)
  {
    this.activity.onAddFoodClicked();
  }
}
