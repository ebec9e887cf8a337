/*
 * Forwards a list item tap to the activity, passing only the tapped position; the parent, row view
 * and row id are dropped, so the activity works by position alone.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

final class AccusedSugarResultItemClickListener implements AdapterView.OnItemClickListener {
  final AccusedSugarResultActivity_ activity;

  AccusedSugarResultItemClickListener(AccusedSugarResultActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onItemClick(position);
  }
}
