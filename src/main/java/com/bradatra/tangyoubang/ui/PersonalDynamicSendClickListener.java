/*
 * On click, shows the loading dialog and reloads the first page of news feeds for the activity's
 * actorId. A null actorId makes the click do nothing.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class PersonalDynamicSendClickListener
        implements OnClickListener {

    final PersonalDynamicActivity activity;

    PersonalDynamicSendClickListener(PersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.actorId != null) {
            // 当前登录用户自己的动态与他人的动态走不同接口
            if (activity.actorId.equals(activity.app.settingsPrefs.getActorId().get())) {
                // Taken when actorId equals the actor id stored in settings. Any other value takes
                // the filtered call below.
                activity.loadingDialog.show();
                activity.apiService.loadRecentNewsFeeds(0,
                        activity.pageSize);
            } else {
                activity.loadingDialog.show();
                // actorId must parse as an int, so "42" gives 42, while non-numeric text throws
                // NumberFormatException after the dialog is already shown.
                activity.apiService.loadNewsFeedsFiltered(Integer.parseInt(activity.actorId),
                        0, activity.pageSize);
            }

        }

    }

}
