/*
 * Click handler whose only action is the activity's onBackClicked; it starts no fetch of its own
 * and ignores the view.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MedicineManagementReloadClickListener implements View.OnClickListener
{
    private final MedicineManagementActivity_ activity;

    MedicineManagementReloadClickListener(MedicineManagementActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onBackClicked();
    }
}
