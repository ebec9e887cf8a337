package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FoodListEvent;

/**
 * Keeps the food list event until run, then passes it to superOnEvent.
 */
class FoodSearchListRunnable implements Runnable {
    private final FoodSearchActivity_ activity;

    private final FoodListEvent event;

    FoodSearchListRunnable(FoodSearchActivity_ activity, FoodListEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.superOnEvent(event);
    }
}
