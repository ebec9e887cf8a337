/*
 * Reports the list as ready to pull only when its last child ends within the list's height and the
 * last visible position is the adapter's final item.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import com.bradatra.tangyoubang.ui.view.PullReadyCheck;

final class MyMessageInfoBottomReachedCheck
        implements PullReadyCheck {

    final MyMessageInfoActivity activity;

    MyMessageInfoBottomReachedCheck(MyMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canPull() {
        View lastChild = activity.listView.getChildAt(activity.listView.getChildCount()
                - 1);
        // For example, with 10 items and a 600px list, a last child ending at 600 with last
        // visible position 9 passes. An empty list gives no child, so it fails.
        return lastChild != null && lastChild.getBottom() <= activity.listView.getHeight()
                && activity.listView.getLastVisiblePosition() == activity.listView.getAdapter()
                .getCount() - 1;
    }

}
