package com.bradatra.tangyoubang.ui;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;

class MedicineManagementRefreshListener implements Pull2RefreshListView.b_2
{
    private final MedicineManagementActivity activity;

    MedicineManagementRefreshListener(MedicineManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b()
    {
        // Restarts from offset 0 and marks a refresh, not a load-more, before requesting again
        // from there.
        activity.offset = 0;
        activity.refreshing = true;
        activity.loadingMore = false;
        activity.apiClient.getDrugsComplications(activity.patientId, activity.category, String.valueOf(activity.offset), String.valueOf(activity.pageSize));
    }
}
