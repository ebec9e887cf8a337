/*
 * Routes any click to the activity's goBack and ignores which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ReplyMeActivityClickListener implements View.OnClickListener {
   final ReplyMeActivity_ activity;

   ReplyMeActivityClickListener(ReplyMeActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.goBack();
   }
}
