package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.RelationEvent;

/**
 * Defers the superclass onEvent, with the event captured at construction, until this runnable is executed.
 */
final class MyMessageInfoRelationRunnable
        implements Runnable {

    final MyMessageInfoActivity_ activity;
    final RelationEvent event;

    MyMessageInfoRelationRunnable(MyMessageInfoActivity_ activity, RelationEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        MyMessageInfoActivity_.access$3400(activity, event);
    }

}
