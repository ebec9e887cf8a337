/*
 * Click handler that ignores which view was clicked and calls onBackClick on the info activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouInfoClickListener implements View.OnClickListener {
  final TangYouInfoActivity_ activity;

  TangYouInfoClickListener(TangYouInfoActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
