/*
 * When triggered, requests the next page of dialogue infos from nextCursor, using the activity's
 * page size, direction and target actor.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.ui.view.ActionCallback;

final class MyMessageInfoLoadMoreCallback
        implements ActionCallback {

    final MyMessageInfoActivity activity;

    MyMessageInfoLoadMoreCallback(MyMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTriggered() {
        // Setting the flag before the call makes any trigger that arrives while it is still true
        // do nothing.
        if (!activity.loadingMore) {
            activity.loadingMore = true;
            activity.apiService.loadActorDialogueInfos(0, activity.nextCursor, activity.pageSize, activity.direction, activity.targetActorId);
        }
    }

}
