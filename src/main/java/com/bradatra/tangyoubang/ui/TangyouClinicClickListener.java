/*
 * On click, shows the loading dialog and then fetches question answers with the arguments
 * "clinics", "1", null, the activity's cursor, 0 and its pageSize.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class TangyouClinicClickListener implements View.OnClickListener {
    final TangyouClinicActivity activity;

    TangyouClinicClickListener(TangyouClinicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        activity.apiService.fetchQuestionAnswers("clinics", "1", null, activity.cursor, 0, activity.pageSize);
    }
}
