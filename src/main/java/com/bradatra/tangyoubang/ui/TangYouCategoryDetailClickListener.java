/*
 * Click handler that ignores which view was clicked and calls onBackClick on the category detail
 * activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouCategoryDetailClickListener implements View.OnClickListener {
  final TangYouCategoryDetailActivity_ activity;

  TangYouCategoryDetailClickListener(TangYouCategoryDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
