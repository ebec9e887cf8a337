/*
 * Forwards list item clicks to the activity's onItemClick with only the position; the adapter,
 * view and row id are dropped.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class FoodSearchItemClickListener implements AdapterView.OnItemClickListener {

    private final FoodSearchActivity_ activity;

    FoodSearchItemClickListener(FoodSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
