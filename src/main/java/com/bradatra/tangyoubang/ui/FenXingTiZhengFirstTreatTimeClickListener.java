/*
 * Click listener that ignores the clicked view and calls onFirstTreatTimeClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengFirstTreatTimeClickListener implements View.OnClickListener {
    final FenXingTiZhengActivity_ activity;

    FenXingTiZhengFirstTreatTimeClickListener(FenXingTiZhengActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFirstTreatTimeClick();
    }
}
