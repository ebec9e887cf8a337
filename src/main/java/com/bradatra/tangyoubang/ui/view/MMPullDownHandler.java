/*
 * Handler that, on any message, acts on the pull-down view's current scrollType and not on the
 * message contents. Type 0 marks the view as refreshing and fires its refresh callback. Type 1
 * fires the load-more callback. Any other value does nothing.
 */
package com.bradatra.tangyoubang.ui.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class MMPullDownHandler extends Handler {
    final MMPullDownView pullDownView;

    MMPullDownHandler(MMPullDownView pullDownView) {
        this.pullDownView = pullDownView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The message's what and data are never read; two messages give different results only if
        // scrollType changed between deliveries.
        switch (this.pullDownView.scrollType) {
        case 0:
            Log.e("MMPullDownView.java", "mHandler--scrollType=0");
            if (this.pullDownView.refreshCallback != null) {
                // isRefreshing is set only when a refresh callback exists, so without one the view
                // is never marked as refreshing.
                this.pullDownView.isRefreshing = true;
                this.pullDownView.refreshCallback.onTriggered();
            }

            if (this.pullDownView.topView.getVisibility() != View.VISIBLE) {
            }

            return;
        case 1:
            Log.e("MMPullDownView.java", "mHandler--scrollType=1");
            if (this.pullDownView.loadMoreCallback != null) {
                this.pullDownView.loadMoreCallback.onTriggered();
            }

            if (this.pullDownView.bottomView.getVisibility() != View.VISIBLE) {
            }

            return;
        default:
        }
    }
}
