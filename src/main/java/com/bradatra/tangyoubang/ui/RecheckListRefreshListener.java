/*
 * Pull-to-refresh listener that refetches diagnose records for the patient from the activity's
 * offset, using its page size.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class RecheckListRefreshListener implements Pull2RefreshListView.OnRefreshListener {
    final RecheckListActivity activity;

    RecheckListRefreshListener(RecheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Set before the fetch starts; the load-more path leaves this flag unchanged.
        activity.isRefreshing = true;
        activity.apiService.fetchDiagnoseRecords(activity.patientId,
                activity.pageSize, activity.offset);
    }
}
