/*
 * Defers handling of one NewsFeedsEvent. When run, it passes the activity and the event captured
 * at construction to the static ReplyMeActivity_.handleNewsFeeds.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.NewsFeedsEvent;

class ReplyMeNewsFeedsRunnable implements Runnable {
   final ReplyMeActivity_ activity;
   final NewsFeedsEvent event;

   ReplyMeNewsFeedsRunnable(ReplyMeActivity_ activity, NewsFeedsEvent event) {
      this.activity = activity;
      this.event = event;
   }

   @Override
   public void run() {
      ReplyMeActivity_.handleNewsFeeds(activity, event);
   }
}
