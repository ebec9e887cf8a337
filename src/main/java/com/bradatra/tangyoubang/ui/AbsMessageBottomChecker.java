package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.ui.view.PullReadyCheck;

class AbsMessageBottomChecker implements PullReadyCheck {
   final AbsMessageActivity activity;

   AbsMessageBottomChecker(AbsMessageActivity activity) {
      this.activity = activity;
   }

   // True when the last item of the list is fully shown at the bottom.
   @Override
   public boolean canPull() {
      // Both tests are needed, because the last position being visible does not alone mean its
      // bottom edge is inside the list. An empty list has nothing below it to scroll to.
      if(activity.listView.getChildCount() == 0) {
         return true;
      }
      if(activity.listView.getChildAt(activity.listView.getChildCount() - 1).getBottom() <= activity.listView.getHeight() && activity.listView.getLastVisiblePosition() == activity.listView.getAdapter().getCount() - 1) {
         return true;
      } else {
         return false;
      }
   }
}
