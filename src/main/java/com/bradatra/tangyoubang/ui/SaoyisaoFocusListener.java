package com.bradatra.tangyoubang.ui;

import android.view.View;

class SaoyisaoFocusListener implements View.OnFocusChangeListener {
   final SaoyisaoActivity activity;

   SaoyisaoFocusListener(SaoyisaoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Gaining focus clears the prompt. Losing focus writes the prompt as real text when the
      // field is empty.
      if (hasFocus) {
         if ("请输入医院编号...".equals(activity.inputNumber.getText().toString())) {
            activity.inputNumber.setText("");
         }
      } else if (activity.inputNumber.getText().length() == 0) {
         activity.inputNumber.setText("请输入医院编号...");
      }
   }
}
