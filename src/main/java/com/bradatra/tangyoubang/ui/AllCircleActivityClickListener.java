/*
 * On click, shows the activity's loading dialog, then requests illness circles using the current
 * pageNumber, a fixed 0, and pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class AllCircleActivityClickListener implements View.OnClickListener {

    final AllCircleActivity activity;


    AllCircleActivityClickListener(AllCircleActivity activity) {

        this.activity = activity;

    }


    @Override

    public void onClick(View view) {

        activity.loadingDialog.show();

        activity.apiService.fetchIllnessCircles(activity.pageNumber, 0, activity.pageSize);

    }
}
