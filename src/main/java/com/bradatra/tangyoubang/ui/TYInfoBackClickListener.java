/*
 * Click handler that ignores which view was clicked and calls onBackClick on the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TYInfoBackClickListener implements View.OnClickListener {
  final TYInfoActivity_ activity;

  TYInfoBackClickListener(TYInfoActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
