/*
 * On click, calls the activity's onBackClick; the clicked view is not used.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyMessageBackClickListener implements View.OnClickListener {
    private final MyMessageActivity_ activity;

    MyMessageBackClickListener(MyMessageActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackClick();
    }
}
