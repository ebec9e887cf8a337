package com.bradatra.tangyoubang.ui;

class MyCollectionCountTask implements Runnable {
    private final MyCollectionActivity_ activity;

    /**
     * This is a boxed Integer passed on as is, so a null count reaches onEvent.
     */
    private final Integer count;

    MyCollectionCountTask(MyCollectionActivity_ activity, Integer count) {
        this.activity = activity;
        this.count = count;
    }

    public void run() {
        activity.onEvent(count);
    }
}
