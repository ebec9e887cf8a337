/*
 * Forwards each click to the activity's onSubmitClicked, ignoring which view was clicked. It holds
 * nothing but the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class PerfectInfoSubmitClickListener
        implements OnClickListener {

    final PerfectInfoActivity_ activity;

    PerfectInfoSubmitClickListener(PerfectInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked();
    }

}
