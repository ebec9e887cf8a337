/*
 * Handler task that, when run, starts the activity chosen for an opened push notification.
 */
package com.bradatra.tangyoubang.receiver;

class OpenNotificationTask implements Runnable{
    final JpushReceiver receiver;

    OpenNotificationTask(JpushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run()
    {
        receiver.openNotificationTarget();
    }

}
