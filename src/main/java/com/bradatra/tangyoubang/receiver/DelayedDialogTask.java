/*
 * Handler task for the shorter delay; when run it shows the receiver's push dialog, just like the
 * longer-delayed task.
 */
package com.bradatra.tangyoubang.receiver;

class DelayedDialogTask implements Runnable {

    final JpushReceiver receiver;

     DelayedDialogTask(JpushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run()
    {
        receiver.showCustomDialog();
    }
}
