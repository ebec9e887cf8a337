/*
 * Passes only the tapped row's position to onItemClicked; it does not read the item from the
 * adapter here.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class MyCollectionItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCollectionActivity_ activity;

    MyCollectionItemClickListener(MyCollectionActivity_ activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.onItemClicked(position);
    }
}
