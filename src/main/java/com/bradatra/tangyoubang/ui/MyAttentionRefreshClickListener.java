/*
 * Retry click: shows the loading dialog, then requests followed news feeds with first argument 0
 * and the activity's page size.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyAttentionRefreshClickListener implements View.OnClickListener
{
    private final MyAttentionActivity activity;

    MyAttentionRefreshClickListener(MyAttentionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadingDialog.show();
        activity.apiService.loadFollowedNewsFeeds(0, activity.pageSize);
    }
}
