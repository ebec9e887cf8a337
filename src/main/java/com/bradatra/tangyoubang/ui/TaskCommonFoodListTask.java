/*
 * Carries a food-list event; when run, it hands the stored activity and event to the static
 * callSuperOnEvent, as the other TaskCommon tasks do.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.FoodListEvent;

class TaskCommonFoodListTask implements Runnable {
    final TaskCommonActivity_ activity;
    final FoodListEvent event;

    TaskCommonFoodListTask(TaskCommonActivity_ activity_, FoodListEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TaskCommonActivity_.callSuperOnEvent(activity, event);
    }
}
