/*
 * Retry click: shows the loading dialog, then calls loadActorDialogues with two zero arguments and
 * the activity's page size.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyMessageRefreshClickListener implements View.OnClickListener
{
    private final MyMessageActivity activity;

    MyMessageRefreshClickListener(MyMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadingDialog.show();
        activity.apiService.loadActorDialogues(0, 0, activity.pageSize);
    }
}
