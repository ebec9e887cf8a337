package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MedicineManagementLoadMoreListener implements Pull2RefreshListView.a_2
{
    private final MedicineManagementActivity activity;

    MedicineManagementLoadMoreListener(MedicineManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void c_()
    {
        activity.refreshing = false;
        activity.loadingMore = true;
        // Flags mark a load-more before the request, and paging continues from nextCursor while
        // offset keeps its value.
        activity.apiClient.getDrugsComplications(activity.patientId, activity.category, String.valueOf(activity.nextCursor), String.valueOf(activity.pageSize));
    }
}
