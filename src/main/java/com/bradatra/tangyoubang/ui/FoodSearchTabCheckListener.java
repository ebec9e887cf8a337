/*
 * Switches the food search screen between its two tabs by dismissing loadingDialog, storing
 * searchMode 0 or 1 for the pull listeners, resetting nextCursor, swapping the buttons' white and
 * blue text and fetching that mode's first page from cursor.
 */
package com.bradatra.tangyoubang.ui;

import android.widget.RadioGroup;

import com.bradatra.tangyoubang.R;

class FoodSearchTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final FoodSearchActivity activity;

    FoodSearchTabCheckListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current checked id instead of the checkedId argument, and any id other
        // than the two buttons does nothing.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.left_btn: {
                activity.loadingDialog.dismiss();
                activity.searchMode = 0;
                // Resetting nextCursor to "0" makes a later load-more start over instead of
                // continuing the other tab's paging.
                activity.nextCursor = "0";
                activity.leftButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.rightButton.setTextColor(activity.getResources().getColor(R.color.blue));
                activity.apiService.fetchFoodCategories(
                        activity.cursor,
                        activity.pageSize);
                break;
            }
            case R.id.right_btn: {
                activity.loadingDialog.dismiss();
                activity.searchMode = 1;
                activity.nextCursor = "0";
                activity.rightButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.leftButton.setTextColor(activity.getResources().getColor(R.color.blue));
                activity.apiService.fetchFoodList(
                        activity.cursor,
                        activity.pageSize);
                break;
            }
            default:
                // noop
        }
    }
}
