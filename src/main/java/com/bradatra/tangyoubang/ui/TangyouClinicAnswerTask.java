/*
 * Defers a question-answer event: running the task passes the activity and the event to the static
 * callSuperOnEvent instead of calling an instance method.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.QuestionAnswerEvent;

class TangyouClinicAnswerTask implements Runnable {
    final TangyouClinicActivity_ activity;
    final QuestionAnswerEvent event;

    TangyouClinicAnswerTask(TangyouClinicActivity_ activity_, QuestionAnswerEvent event_) {
        activity = activity_;
        event = event_;
    }

    @Override
    public void run() {
        TangyouClinicActivity_.callSuperOnEvent(activity, event);
    }
}
