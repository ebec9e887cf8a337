/*
 * Runnable that moves the activity's list view to its end by selecting the position equal to the
 * list's current item count.
 */
package com.bradatra.tangyoubang.ui;

class AbsMessageScrollRunnable implements Runnable {
   final AbsMessageActivity activity;

   AbsMessageScrollRunnable(AbsMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.listView.setSelection(this.activity.listView.getCount());
   }
}
