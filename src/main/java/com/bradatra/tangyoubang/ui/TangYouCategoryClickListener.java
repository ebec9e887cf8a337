/*
 * Click handler that ignores which view was clicked and calls onBackClick on the category
 * activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouCategoryClickListener implements View.OnClickListener {
  final TangYouCategoryActivity_ activity;

  TangYouCategoryClickListener(TangYouCategoryActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
