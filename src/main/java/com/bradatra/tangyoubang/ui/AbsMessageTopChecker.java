/*
 * Answers whether the message list sits at its top edge, for a LoadReadyCheck caller.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import com.bradatra.tangyoubang.ui.view.LoadReadyCheck;

class AbsMessageTopChecker implements LoadReadyCheck {
   final AbsMessageActivity activity;

   AbsMessageTopChecker(AbsMessageActivity activity) {
      this.activity = activity;
   }

   // True when the list is scrolled to its top edge.
   @Override
   public boolean canLoad() {
      // Looks up the child whose index equals the first visible adapter position; a missing child
      // gives null, so the result is false.
      View view = activity.listView.getChildAt(activity.listView.getFirstVisiblePosition());
      if(view != null && view.getTop() == 0) {
         return true;
      } else {
         return false;
      }
   }
}
