/*
 * Runnable that passes a ColumnListEvent to the activity through the static callSuperOnColumnList
 * helper, using the activity and event captured at construction.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.ColumnListEvent;

final class TYSpecialColumnListTask implements Runnable {
  final TYSpecialColumnActivity_ activity;
  final ColumnListEvent event;

  TYSpecialColumnListTask(TYSpecialColumnActivity_ activity, ColumnListEvent event) {
    this.activity = activity;
    this.event = event;
  }

  @Override
  public void run() {
    TYSpecialColumnActivity_.callSuperOnColumnList(activity, event);
  }
}
