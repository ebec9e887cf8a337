/*
 * Fourth share-button handler; like the other three it passes the clicked view to shareClick,
 * which receives that view as its only argument.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouCategoryDetailFourthShareClickListener implements View.OnClickListener {
  final TangYouCategoryDetailActivity_ activity;

  TangYouCategoryDetailFourthShareClickListener(TangYouCategoryDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.shareClick(view);
  }
}
