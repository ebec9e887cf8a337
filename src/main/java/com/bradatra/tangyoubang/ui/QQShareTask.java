/*
 * Runnable that shares the given bundle to QQ from the host activity through the share activity's
 * QQ client, reporting the outcome via a QQShareUiListener bound to this task.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.os.Bundle;

class QQShareTask implements Runnable {
    final QQShareActivity activity;
    final Activity hostActivity;
    final Bundle bundle;

    QQShareTask(QQShareActivity activity, Activity hostActivity, Bundle bundle) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.qqShare.shareToQQ(hostActivity, bundle, new QQShareUiListener(this));
    }
}
