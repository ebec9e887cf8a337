/*
 * Click listener that forwards a click on any view to the personal information activity's submit
 * handler, ignoring the view.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class PersonalInfoSubmitClickListener implements View.OnClickListener {
    final PersonalInformationUpdateActivity_ activity;

    PersonalInfoSubmitClickListener(PersonalInformationUpdateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
