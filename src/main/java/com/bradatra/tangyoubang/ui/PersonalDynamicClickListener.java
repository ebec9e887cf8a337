/*
 * Forwards each click to the activity's onBackClicked, ignoring which view was clicked. It holds
 * nothing but the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class PersonalDynamicClickListener
        implements OnClickListener {

    final PersonalDynamicActivity_ activity;

    PersonalDynamicClickListener(PersonalDynamicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked();
    }

}
