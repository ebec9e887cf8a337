/*
 * Passes the outer runnable's error message to access$2700 with its activity, on whichever thread
 * runs this.
 */
package com.bradatra.tangyoubang.ui;

final class MyMessageInfoErrorPostRunnable
        implements Runnable {

    final MyMessageInfoErrorRunnable outer;

    MyMessageInfoErrorPostRunnable(MyMessageInfoErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MyMessageInfoActivity_.access$2700(outer.activity, outer.message);
    }

}
