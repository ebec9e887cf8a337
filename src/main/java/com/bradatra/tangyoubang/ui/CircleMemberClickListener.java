/*
 * On any click, if the activity has a groupId, shows its loading dialog and requests circle
 * members with that groupId, 0 and pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class CircleMemberClickListener
    implements android.view.View.OnClickListener
{

    final CircleMemberActivity activity;

    CircleMemberClickListener(CircleMemberActivity circlememberactivity)
    {
        activity = circlememberactivity;
    }

    @Override
    public void onClick(View view)
    {
        // With a null groupId the click is ignored entirely: no dialog and no request.
        if (activity.groupId != null)
        {
            activity.loadingDialog.show();
            activity.apiService.fetchCircleMembers(activity.groupId, 0, activity.pageSize);
        }
    }
}
