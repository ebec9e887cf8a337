/*
 * Forwards the clicked view to the activity's clickedView; no tab state is changed here.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionTabClickListener implements View.OnClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionTabClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
