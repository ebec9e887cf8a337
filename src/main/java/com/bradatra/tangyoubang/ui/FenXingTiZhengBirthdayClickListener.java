/*
 * Click listener that ignores the clicked view and calls onBirthdayClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengBirthdayClickListener implements View.OnClickListener {
   final FenXingTiZhengActivity_ activity;

   FenXingTiZhengBirthdayClickListener(FenXingTiZhengActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBirthdayClick();
   }
}
