/*
 * Delegates each click to the activity's onCloseClicked; the listener keeps only the activity
 * reference and no state of its own.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class ZJDoctorTalkCloseClickListener implements View.OnClickListener {

    final ZJDoctorTalkActivity_ activity;


    ZJDoctorTalkCloseClickListener(ZJDoctorTalkActivity_ activity) {

        this.activity = activity;

    }


    @Override

    public void onClick(View view) {

        activity.onCloseClicked();

    }
}
