/*
 * On click, calls the activity's onBackClicked; the clicked view is ignored, so it acts the same
 * on any view.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyAttentionBackClickListener implements View.OnClickListener {
    private final MyAttentionActivity_ activity;

    MyAttentionBackClickListener(MyAttentionActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackClicked();
    }
}
