/*
 * Passes a list item click to LimitBreakfastActivity_.onRecordItemClicked with only the position;
 * the adapter, row view and row id are dropped, so the activity resolves the record itself.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class LimitBreakfastItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LimitBreakfastActivity_ activity;

  LimitBreakfastItemClickListener(LimitBreakfastActivity_ paramLimitBreakfastActivity_)
  {
    this.activity = paramLimitBreakfastActivity_;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.onRecordItemClicked(paramInt);
  }
}
