/*
 * Click listener that forwards any view click to the personal information activity's avatar
 * handler, ignoring which view was clicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class PersonalInfoAvatarClickListener implements View.OnClickListener {
    final PersonalInformationUpdateActivity_ activity;

    PersonalInfoAvatarClickListener(PersonalInformationUpdateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAvatarClick();
    }
}
