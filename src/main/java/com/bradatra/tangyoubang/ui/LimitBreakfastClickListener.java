/*
 * Forwards each click on its view to LimitBreakfastActivity_.onFinishTaskClicked, without checking
 * which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class LimitBreakfastClickListener
  implements View.OnClickListener
{
  final LimitBreakfastActivity_ activity;

  LimitBreakfastClickListener(LimitBreakfastActivity_ paramLimitBreakfastActivity_)
  {
    this.activity = paramLimitBreakfastActivity_;
  }

  public void onClick(View paramView)
  {
    this.activity.onFinishTaskClicked();
  }
}
