/*
 * Passes a list item long click to LimitBreakfastActivity_.onRecordItemLongClicked with the item's
 * position.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class LimitBreakfastItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final LimitBreakfastActivity_ activity;

  LimitBreakfastItemLongClickListener(LimitBreakfastActivity_ paramLimitBreakfastActivity_)
  {
    this.activity = paramLimitBreakfastActivity_;
  }

  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.onRecordItemLongClicked(paramInt);
    // Returning true marks the long press as consumed, so the AdapterView does not also fire an
    // ordinary item click when the press ends.
    return true;
  }
}
