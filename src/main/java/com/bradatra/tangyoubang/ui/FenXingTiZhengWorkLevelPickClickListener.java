/*
 * Click listener that ignores the clicked view and calls onWorkLevelPickClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengWorkLevelPickClickListener implements View.OnClickListener {
   final FenXingTiZhengActivity_ activity;

   FenXingTiZhengWorkLevelPickClickListener(FenXingTiZhengActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onWorkLevelPickClick();
   }
}
