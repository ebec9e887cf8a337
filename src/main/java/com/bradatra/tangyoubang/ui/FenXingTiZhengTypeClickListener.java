/*
 * Click listener that ignores the clicked view and calls onTypeClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengTypeClickListener implements View.OnClickListener {
    final FenXingTiZhengActivity_ activity;

    FenXingTiZhengTypeClickListener(FenXingTiZhengActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTypeClick();
    }
}
