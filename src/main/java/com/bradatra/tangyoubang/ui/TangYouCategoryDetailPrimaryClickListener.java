/*
 * Passes the clicked view to the activity's click method; the secondary listener does the same, so
 * the two differ only in the view they are attached to.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TangYouCategoryDetailPrimaryClickListener implements View.OnClickListener {
  final TangYouCategoryDetailActivity_ activity;

  TangYouCategoryDetailPrimaryClickListener(TangYouCategoryDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.click(view);
  }
}
