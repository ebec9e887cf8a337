/*
 * Load-more listener that fetches the next page of diagnose records for the patient, using the
 * activity's page size and its nextCursor turned into a string.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class RecheckListLoadMoreListener implements Pull2RefreshListView.OnLoadListener {
    final RecheckListActivity activity;

    RecheckListLoadMoreListener(RecheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.apiService.fetchDiagnoseRecords(activity.patientId, activity.pageSize, String.valueOf(activity.nextCursor));
    }
}
