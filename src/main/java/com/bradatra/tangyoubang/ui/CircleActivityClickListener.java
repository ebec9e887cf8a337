/*
 * On any click, shows the activity's loading dialog and requests circle topics through apiService,
 * using the paged call when filterType is "3" and the filtered call with filterType otherwise.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class CircleActivityClickListener
    implements android.view.View.OnClickListener
{

    final CircleActivity activity;

    CircleActivityClickListener(CircleActivity circleactivity)
    {
        activity = circleactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The literal is on the left, so a null filterType does not throw; it takes the else
        // branch and null is passed to fetchCircleTopics.
        if ("3".equals(activity.filterType))
        {
            activity.loadingDialog.show();
            // This branch passes no filterType, only resourceType, groupId, page, 0 and pageSize.
            activity.apiService.fetchCircleTopicsByPage(activity.resourceType, activity.groupId, activity.page, 0, activity.pageSize);
            return;
        } else
        {
            activity.loadingDialog.show();
            activity.apiService.fetchCircleTopics(activity.resourceType, activity.groupId, activity.filterType, activity.page, 0, activity.pageSize);
            return;
        }
    }
}
