/*
 * Runnable that hands the wrapped error task's activity and message to the question detail
 * activity's static dispatchToSuper.
 */
package com.bradatra.tangyoubang.ui;

class QuestionDetailErrorPostTask implements Runnable {
    final QuestionDetailErrorTask task;

    QuestionDetailErrorPostTask(QuestionDetailErrorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        QuestionDetailActivity_.dispatchToSuper(task.activity, task.message);
    }
}
