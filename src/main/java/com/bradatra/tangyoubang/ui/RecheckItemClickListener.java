/*
 * Item click listener that passes only the tapped position to the recheck activity's image item
 * handler; the parent, the view and the id are unused.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class RecheckItemClickListener implements AdapterView.OnItemClickListener {
    final RecheckActivity_ activity;

    RecheckItemClickListener(RecheckActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
        activity.onImageItemClick(positon);
    }
}
