/*
 * Hands each click, with its view, to the activity's clickedView and does nothing more.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionMenuClickListener implements View.OnClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionMenuClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
