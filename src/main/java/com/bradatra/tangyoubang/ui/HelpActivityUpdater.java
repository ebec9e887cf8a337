package com.bradatra.tangyoubang.ui;

/**
 * Holds one value until run, then passes that same reference to HelpActivity_.onEvent.
 */
class HelpActivityUpdater implements Runnable {
    final HelpActivity_ activity;
    final Object data;

    HelpActivityUpdater(HelpActivity_ activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        activity.onEvent(data);
    }
}
