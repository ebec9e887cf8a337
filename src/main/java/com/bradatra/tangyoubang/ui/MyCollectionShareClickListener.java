/*
 * Passes every click to clickedView on the activity together with the clicked view.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionShareClickListener implements View.OnClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionShareClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
