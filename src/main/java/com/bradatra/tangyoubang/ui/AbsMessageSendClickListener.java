/*
 * Calls the activity's loadPrevious on every click, whichever view was clicked; it sends no
 * message itself.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class AbsMessageSendClickListener implements View.OnClickListener
{
    private final AbsMessageActivity activity;

    AbsMessageSendClickListener(AbsMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadPrevious();
    }
}
