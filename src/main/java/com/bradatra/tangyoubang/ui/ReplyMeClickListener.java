/*
 * On click, shows the loading dialog first and then asks apiService for news-feed updates with the
 * arguments 0 and the activity's pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ReplyMeClickListener implements View.OnClickListener {
   final ReplyMeActivity activity;

   ReplyMeClickListener(ReplyMeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.loadingDialog.show();
      activity.apiService.loadNewsFeedsUpdates(0, activity.pageSize);
   }
}
