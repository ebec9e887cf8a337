/*
 * Keeps entry 0 of a selection map in step with the search text. A categoryId of "1" or "2" picks
 * drugAdapter's getSelectionMap; any other value picks complicationAdapter's getCheckedStates.
 * categoryId must not be null. Typed text sets entry 0 to false. Cleared text sets it to true only
 * when that adapter reports no selected ids.
 */
package com.bradatra.tangyoubang.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SelectMedicineTextWatcher implements TextWatcher {
   final SelectMedicineActivity activity;

   SelectMedicineTextWatcher(SelectMedicineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Each branch calls notifyDataSetChanged after changing the map, so the list redraws with
      // the new entry 0.
      if(!TextUtils.isEmpty(editable.toString())) {
         if(!activity.categoryId.equals("1") && !activity.categoryId.equals("2")) {
            activity.complicationAdapter.getCheckedStates().put(0, false);
            activity.complicationAdapter.notifyDataSetChanged();
         } else {
            activity.drugAdapter.getSelectionMap().put(0, false);
            activity.drugAdapter.notifyDataSetChanged();
         }
      } else if(!activity.categoryId.equals("1") && !activity.categoryId.equals("2")) {
         // Example: with categoryId "3", the text cleared and getSelectedIds of size 2, entry 0
         // stays as it was and no refresh happens.
         if(activity.complicationAdapter.getSelectedIds().size() == 0) {
            activity.complicationAdapter.getCheckedStates().put(0, true);
            activity.complicationAdapter.notifyDataSetChanged();
         }
      } else if(activity.drugAdapter.getSelectedIds().size() == 0) {
         activity.drugAdapter.getSelectionMap().put(0, true);
         activity.drugAdapter.notifyDataSetChanged();
      }

   }

   /**
    * Only afterTextChanged acts; this callback and onTextChanged are empty.
    */
   @Override
   public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }
}
