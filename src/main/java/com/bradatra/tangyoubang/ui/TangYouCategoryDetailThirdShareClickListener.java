/*
 * Third share-button handler; it passes the clicked view to shareClick, the same method the other
 * three share listeners call.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouCategoryDetailThirdShareClickListener implements View.OnClickListener {
  final TangYouCategoryDetailActivity_ activity;

  TangYouCategoryDetailThirdShareClickListener(TangYouCategoryDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.shareClick(view);
  }
}
