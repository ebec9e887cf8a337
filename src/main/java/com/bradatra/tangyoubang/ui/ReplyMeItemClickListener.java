/*
 * Turns a tap on a list row into activity.onItemClick with the adapter item at that position. The
 * cast throws ClassCastException if that item is not a NewsFeed.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.NewsFeed;

class ReplyMeItemClickListener implements AdapterView.OnItemClickListener {
   final ReplyMeActivity_ activity;

   ReplyMeItemClickListener(ReplyMeActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      activity.onItemClick((NewsFeed)parent.getAdapter().getItem(position));
   }
}
