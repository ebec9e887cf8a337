/*
 * Click handler that ignores which view was clicked and calls onBackClick on the other-category
 * activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouCategoryOtherClickListener implements View.OnClickListener {
  final TangYouCategoryOtherActivity_ activity;

  TangYouCategoryOtherClickListener(TangYouCategoryOtherActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
