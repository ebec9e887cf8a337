/*
 * Keeps the pull-down view's top-refresh flag in step with how many rows the list holds, rechecked
 * on every scroll callback. When scrolling stops with the looked-up child flush against the list's
 * top edge, it also logs that.
 */
package com.bradatra.tangyoubang.ui;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class AbsMessageScrollListener
        implements OnScrollListener {

    final AbsMessageActivity activity;

    AbsMessageScrollListener(AbsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (activity.pullDownView != null) {
            // 列表条数超过总数时才允许顶部刷新
            if (activity.listView.getCount() > activity.totalCount) {
                activity.pullDownView.setIsCloseTopAllowRefersh(true);
            } else {
                activity.pullDownView.setIsCloseTopAllowRefersh(false);
            }
        }


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // The first visible position is used here directly as the child index.
            View v = activity.listView.getChildAt(activity.listView.getFirstVisiblePosition());
            if (v != null) {
                if (v.getTop() == 0) {//顶部已到
                    Log.e(activity.tag, "onScrollStateChanged()---topView 显示");
                }
            }
        }
    }

}
