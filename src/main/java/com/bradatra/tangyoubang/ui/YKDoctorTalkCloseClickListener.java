/*
 * Delegates each click to the activity's onCloseClicked; the listener holds only the activity
 * reference and keeps no state of its own.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class YKDoctorTalkCloseClickListener implements View.OnClickListener {

    final YKDoctorTalkActivity_ activity;


    YKDoctorTalkCloseClickListener(YKDoctorTalkActivity_ activity) {

        this.activity = activity;

    }


    @Override

    public void onClick(View view) {

        activity.onCloseClicked();

    }
}
