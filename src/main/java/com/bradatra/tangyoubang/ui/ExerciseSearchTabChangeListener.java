/*
 * Switches exercise search between two tabs: left_btn sets searchMode 0 and loads categories,
 * right_btn sets 1 and loads all items, each recoloring both buttons and showing the loading
 * dialog first.
 */
package com.bradatra.tangyoubang.ui;

import android.widget.RadioGroup;

import com.bradatra.tangyoubang.R;

class ExerciseSearchTabChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final ExerciseSearchActivity activity;

  ExerciseSearchTabChangeListener(ExerciseSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Uses the group's checked id, not checkedId; any other id returns with nothing changed.
    switch (group.getCheckedRadioButtonId())
    {
    default:
      return;
    case R.id.left_btn:
      this.activity.searchMode = 0;
      this.activity.leftButton.setTextColor(this.activity.getResources().getColor(R.color.white));
      this.activity.rightButton.setTextColor(this.activity.getResources().getColor(R.color.blue));
      this.activity.loadingDialog.show();
      this.activity.apiService.fetchExerciseCategories();
      return;
    // This empty case falls out of the switch into the right-tab code below.
    case R.id.right_btn:
    }
    this.activity.searchMode = 1;
    this.activity.rightButton.setTextColor(this.activity.getResources().getColor(R.color.white));
    this.activity.leftButton.setTextColor(this.activity.getResources().getColor(R.color.blue));
    this.activity.loadingDialog.show();
    this.activity.apiService.fetchAllExerciseItems();
  }
}
