/*
 * Click listener that ignores the clicked view and calls onSubmitClick on the
 * FenXingTiZhengActivity_ it was built with.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class FenXingTiZhengSubmitClickListener implements View.OnClickListener {
   final FenXingTiZhengActivity_ activity;

   FenXingTiZhengSubmitClickListener(FenXingTiZhengActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onSubmitClick();
   }
}
