/*
 * Click handler for the special-column screen; any view it is attached to triggers the activity's
 * onBackClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

final class TYSpecialColumnClickListener implements View.OnClickListener {
  final TYSpecialColumnActivity_ activity;

  TYSpecialColumnClickListener(TYSpecialColumnActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
