/*
 * Sends each click and its view to the activity's clickedView and returns.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionViewClickListener implements View.OnClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionViewClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
