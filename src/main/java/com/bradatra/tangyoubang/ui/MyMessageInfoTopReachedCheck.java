/*
 * Reports the list as ready to load from above only when the child at the first visible position
 * sits flush with the top edge.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import com.bradatra.tangyoubang.ui.view.LoadReadyCheck;

final class MyMessageInfoTopReachedCheck
        implements LoadReadyCheck {

    final MyMessageInfoActivity activity;

    MyMessageInfoTopReachedCheck(MyMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canLoad() {
        boolean bResult = false;

        /* 判断上面是否可以加载 */
        View topChild = activity.listView.getChildAt(activity.listView.getFirstVisiblePosition());
        // A missing child, as in an empty list, gives false. So does a child scrolled up even 1px,
        // which has a top of -1.
        if (topChild != null && topChild.getTop() == 0) {
            bResult = true;
        }

        return bResult;
    }

}
