/*
 * Places the list at its end by selecting its item count, which is read when run rather than when
 * built.
 */
package com.bradatra.tangyoubang.ui;

final class MyMessageInfoDeferredScrollRunnable
        implements Runnable {

    final MyMessageInfoActivity activity;

    MyMessageInfoDeferredScrollRunnable(MyMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setSelection(activity.listView.getCount());
    }

}
