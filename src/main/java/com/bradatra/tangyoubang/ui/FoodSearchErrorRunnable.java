package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

/**
 * Keeps the error message until run, then passes it to superOnEvent.
 */
class FoodSearchErrorRunnable implements Runnable {

    private final FoodSearchActivity_ activity;

    private final ErrorMessage message;

    FoodSearchErrorRunnable(FoodSearchActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.superOnEvent(message);
    }
}
