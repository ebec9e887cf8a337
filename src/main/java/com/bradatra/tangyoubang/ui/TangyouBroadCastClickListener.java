/*
 * On click, shows the activity's loading dialog and then requests broadcasts from its API service
 * with the arguments "1", 0, 0 and the activity's pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TangyouBroadCastClickListener implements View.OnClickListener {
    final TangyouBroadCastActivity activity;

    TangyouBroadCastClickListener(TangyouBroadCastActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        activity.apiService.loadBroadcasts("1", 0, 0,
                activity.pageSize);
    }
}
