/*
 * Click handler that ignores which view was clicked and calls onModifyClick on the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TYInfoModifyClickListener implements View.OnClickListener {
  final TYInfoActivity_ activity;

  TYInfoModifyClickListener(TYInfoActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onModifyClick();
  }
}
