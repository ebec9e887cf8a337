package com.bradatra.tangyoubang.ui;

import android.view.View;

/**
 * Click listener that forwards any click to the activity's onAvatarClick; the view is ignored.
 */
class PersonalInfoThirdClickListener implements View.OnClickListener {
    final PersonalInformationUpdateActivity_ activity;

    PersonalInfoThirdClickListener(PersonalInformationUpdateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAvatarClick();
    }
}
