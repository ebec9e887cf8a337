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
      // bottom edge is inside the list.
      if(activity.listView.getChildAt(activity.listView.getChildCount() - 1).getBottom() <= activity.listView.getHeight() && activity.listView.getLastVisiblePosition() == activity.listView.getAdapter().getCount() - 1) {
         return true;
      } else {
         return false;
      }
   }
}
