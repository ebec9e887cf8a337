/*
 * Retries the current drug page: shows the loading dialog, then fetches from the current offset
 * and page size, leaving refreshing and loadingMore unchanged.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineManagementRetryListener implements View.OnClickListener
{
    private final MedicineManagementActivity activity;

    MedicineManagementRetryListener(MedicineManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadingDialog.show();
        activity.apiService.fetchDrugsByType(activity.patientId, activity.category, String.valueOf(activity.offset), String.valueOf(activity.pageSize));
    }
}
