/*
 * Starts one data reload on the message activity when triggered, guarded by a static flag shared
 * by all instances.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.ui.view.ActionCallback;

class AbsMessageRefreshCallback implements ActionCallback {
    final AbsMessageActivity activity;

    AbsMessageRefreshCallback(AbsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTriggered() {
        // Setting the flag before reloading makes later triggers do nothing until other code
        // resets it.
        if (!AbsMessageActivity.refreshFlag) {
            AbsMessageActivity.refreshFlag = true;
            activity.reloadData();
        }
    }
}
