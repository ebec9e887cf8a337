/*
 * Forwards every click to the activity's onNextStepClick, whichever view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class CreateInfoClickListener
    implements android.view.View.OnClickListener
{

    final CreateInfoActivity_ activity;

    CreateInfoClickListener(CreateInfoActivity_ createinfoactivity_)
    {
        activity = createinfoactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onNextStepClick();
    }
}
