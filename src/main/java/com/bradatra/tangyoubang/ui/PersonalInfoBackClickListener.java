/*
 * Click listener that forwards a click on any view to the personal information activity's back
 * handler, ignoring the view.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class PersonalInfoBackClickListener implements View.OnClickListener {
    final PersonalInformationUpdateActivity_ activity;

    PersonalInfoBackClickListener(PersonalInformationUpdateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
