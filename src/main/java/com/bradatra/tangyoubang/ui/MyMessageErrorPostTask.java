/*
 * Runs as the posted step, passing the message held by its MyMessageErrorTask to the activity's
 * onEvent.
 */
package com.bradatra.tangyoubang.ui;

class MyMessageErrorPostTask implements Runnable {
    private final MyMessageErrorTask task;

    MyMessageErrorPostTask(MyMessageErrorTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.onEvent(this.task.message);
    }
}
