/*
 * Sends every click to the activity's clickedView with the clicked view; it takes no action of its
 * own.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionBackClickListener implements View.OnClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionBackClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
