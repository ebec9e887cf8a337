/*
 * Forwards the clicked view to clickedView on the activity, leaving any choice by view to that
 * method.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionClickListener implements View.OnClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.clickedView(view);
    }
}
