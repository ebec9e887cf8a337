/*
 * On click, shows the loading dialog before requesting notifications with the arguments 0, 0 and
 * the activity's pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TangyoubangTeamClickListener implements View.OnClickListener {
    final TangyoubangTeamActivity activity;

    TangyoubangTeamClickListener(TangyoubangTeamActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        activity.apiService.loadNotifications(0, 0, activity.pageSize);
    }
}
