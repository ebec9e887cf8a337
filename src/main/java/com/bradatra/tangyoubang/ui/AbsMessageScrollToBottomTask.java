/*
 * Runnable that takes the activity's list view to its end by selecting the position equal to its
 * current item count.
 */
package com.bradatra.tangyoubang.ui;

class AbsMessageScrollToBottomTask implements Runnable
{
    private final AbsMessageActivity activity;

    AbsMessageScrollToBottomTask(AbsMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.listView.setSelection(activity.listView.getCount());
    }
}
