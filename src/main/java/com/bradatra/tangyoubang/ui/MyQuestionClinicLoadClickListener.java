/*
 * On click, shows the loading dialog before requesting the question list with "clinics" and "1",
 * passing the activity's pageOffset, 0 and pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class MyQuestionClinicLoadClickListener
        implements OnClickListener {

    final MyQuestionActivity activity;

    MyQuestionClinicLoadClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.show();
        activity.apiService.fetchQuestionList("clinics", "1",
                activity.pageOffset, 0, activity.pageSize);
    }

}
