/*
 * On a load-more gesture, sets loadingMore and clears refreshing, then requests the next page of
 * drugs starting from nextCursor.
 */
package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MedicineManagementLoadMoreListener implements Pull2RefreshListView.OnLoadListener
{
    private final MedicineManagementActivity activity;

    MedicineManagementLoadMoreListener(MedicineManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        activity.refreshing = false;
        activity.loadingMore = true;
        // The cursor and page size are sent as strings; patientId and category are passed from the
        // activity as they are.
        activity.apiService.fetchDrugsByType(activity.patientId, activity.category, String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize));
    }
}
