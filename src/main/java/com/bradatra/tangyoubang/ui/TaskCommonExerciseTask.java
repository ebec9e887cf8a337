/*
 * Defers an exercise-item event: running the task passes the activity and event captured at
 * construction to the static callSuperOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ExerciseItemEvent;

class TaskCommonExerciseTask implements Runnable {
    final TaskCommonActivity_ activity;
    final ExerciseItemEvent event;

    TaskCommonExerciseTask(TaskCommonActivity_ activity_, ExerciseItemEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TaskCommonActivity_.callSuperOnEvent(activity, event);
    }
}
