/*
 * Click listener that ignores the clicked view and calls onWorkLevelClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengWorkLevelClickListener implements View.OnClickListener {
   final FenXingTiZhengActivity_ activity;

   FenXingTiZhengWorkLevelClickListener(FenXingTiZhengActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onWorkLevelClick();
   }
}
