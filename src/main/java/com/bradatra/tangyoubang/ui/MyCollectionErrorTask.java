package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MyCollectionErrorTask implements Runnable {
    private final MyCollectionActivity_ activity;

    private final ErrorMessage message;

    MyCollectionErrorTask(MyCollectionActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        // Handed to onEvent on run, without the extra task other screens post first.
        this.activity.onEvent(this.message);
    }
}
