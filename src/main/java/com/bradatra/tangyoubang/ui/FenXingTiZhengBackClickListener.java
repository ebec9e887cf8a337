/*
 * Click listener that ignores the clicked view and calls onBackClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengBackClickListener implements View.OnClickListener {
   final FenXingTiZhengActivity_ activity;

   FenXingTiZhengBackClickListener(FenXingTiZhengActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackClick();
   }
}
