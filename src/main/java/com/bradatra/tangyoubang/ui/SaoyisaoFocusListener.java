package com.bradatra.tangyoubang.ui;

import android.view.View;

class SaoyisaoFocusListener implements View.OnFocusChangeListener {
   final SaoyisaoActivity activity;

   SaoyisaoFocusListener(SaoyisaoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Gaining focus clears the field. Losing focus writes the prompt as real text, replacing any
      // input.
      if (hasFocus) {
         activity.inputNumber.setText("");
      } else {
         activity.inputNumber.setText("请输入医院编号...");
      }
   }
}
