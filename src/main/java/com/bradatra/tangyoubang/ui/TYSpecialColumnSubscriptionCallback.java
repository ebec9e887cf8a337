/*
 * Handles a column tap from the adapter by recording the column on the activity and sending a
 * subscribe or unsubscribe request, depending on the column's is_subscribed flag.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.adapter.SpecialColumnAdapter;
import com.bradatra.tangyoubang.model.protocol.Column;

final class TYSpecialColumnSubscriptionCallback implements SpecialColumnAdapter.OnColumnClickListener {
  final TYSpecialColumnActivity activity;

  TYSpecialColumnSubscriptionCallback(TYSpecialColumnActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onColumnClicked(Column column) {
    // Stored first, so currentColumn already refers to this column when either request is sent.
    activity.currentColumn = column;
    // Toggles the subscription of the clicked column.
    if (column.is_subscribed) {
      // A subscribed column is unsubscribed; the id is passed through Integer.valueOf in both
      // branches.
      activity.apiService.unsubscribeColumn(Integer.valueOf(column.column_id));
    } else {
      activity.apiService.subscribeColumn(Integer.valueOf(column.column_id));
    }
  }
}
