/*
 * Holds an activity and ErrorMessage; run does not deliver it but posts a MyMessageErrorPostTask
 * to activity.handler, which later calls onEvent.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MyMessageErrorTask implements Runnable {
    final MyMessageActivity_ activity;

    final ErrorMessage message;

    MyMessageErrorTask(MyMessageActivity_ activity, ErrorMessage message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        activity.handler.post(new MyMessageErrorPostTask(this));
    }
}
