package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Every click on the attached view goes to onBackClick; the view is ignored.
 */
class FoodSearchButtonListener implements View.OnClickListener {

    private final FoodSearchActivity_ activity;

    FoodSearchButtonListener(FoodSearchActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Listens for back button click.
     * @param v the view being clicked
     */
    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
