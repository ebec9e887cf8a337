/*
 * Carries a column-list event in a Runnable, so that running it later gives the activity's
 * handleColumnList exactly the event captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ColumnListEvent;

class TangYouInfoColumnListTask implements Runnable {
    final TangYouInfoActivity_ activity;
    final ColumnListEvent event;

    TangYouInfoColumnListTask(TangYouInfoActivity_ activity_, ColumnListEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        activity.handleColumnList(event);
    }
}
