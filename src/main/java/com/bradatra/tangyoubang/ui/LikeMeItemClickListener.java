/*
 * Turns a list item click into a call to LikeMeActivity_.onFeedClick with the clicked item.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.NewsFeed;

class LikeMeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LikeMeActivity_ activity;

  LikeMeItemClickListener(LikeMeActivity_ paramLikeMeActivity_)
  {
    this.activity = paramLikeMeActivity_;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The item is fetched from the AdapterView's adapter at the clicked position, not from the row
    // view, and the cast throws ClassCastException if the adapter returns anything but a NewsFeed.
    this.activity.onFeedClick((NewsFeed)paramAdapterView.getAdapter().getItem(paramInt));
  }
}
