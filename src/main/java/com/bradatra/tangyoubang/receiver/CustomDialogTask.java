/*
 * Runnable posted to a Handler that shows the receiver's push dialog when it runs.
 */
package com.bradatra.tangyoubang.receiver;

class CustomDialogTask implements Runnable {
    final JpushReceiver receiver;

    CustomDialogTask(JpushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run()
    {
        receiver.showCustomDialog();
    }
}
