/*
 * On pull-to-refresh, resets offset to 0, sets refreshing and clears loadingMore, then fetches the
 * first page of the current category.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MedicineManagementRefreshListener implements Pull2RefreshListView.OnRefreshListener
{
    private final MedicineManagementActivity activity;

    MedicineManagementRefreshListener(MedicineManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.offset = 0;
        activity.refreshing = true;
        activity.loadingMore = false;
        // Uses offset, just reset, not the nextCursor that load-more uses; e.g. with pageSize 10
        // it sends "0" and "10".
        activity.apiService.fetchDrugsByType(activity.patientId, activity.category, String.valueOf(activity.offset), String.valueOf(activity.pageSize));
    }
}
