package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

/**
 * Runnable that delivers a stored RefreshAccessTokenEvent to the activity's
 * onEvent when run.
 */
class MedicineManagementTokenRefreshTask implements Runnable
{
    private final MedicineManagementActivity_ activity;

    private final RefreshAccessTokenEvent event;

    MedicineManagementTokenRefreshTask(MedicineManagementActivity_ activity, RefreshAccessTokenEvent event)
    {
        this.activity = activity;
        this.event = event;
    }

    public void run()
    {
        this.activity.onEvent(this.event);
    }
}
