/*
 * Passes the outer runnable's error message to access$2700 with its activity, on whichever thread
 * runs this.
 */
package com.bradatra.tangyoubang.ui;

final class MyQuestionErrorPostRunnable
        implements Runnable {

    final MyQuestionErrorRunnable outer;

    MyQuestionErrorPostRunnable(MyQuestionErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MyQuestionActivity_.access$2700(outer.activity, outer.message);
    }

}
