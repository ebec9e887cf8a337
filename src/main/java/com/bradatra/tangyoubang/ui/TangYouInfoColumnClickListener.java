/*
 * Turns a list-item click into a Column by looking up the position in the clicked list's own
 * adapter, then hands that item to the activity's onColumnClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.Column;

class TangYouInfoColumnClickListener implements AdapterView.OnItemClickListener {
    final TangYouInfoActivity_ activity;

    TangYouInfoColumnClickListener(TangYouInfoActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Adapter adapter = parent.getAdapter();
        // The cast throws ClassCastException if the adapter holds anything other than Column
        // items.
        Column column = (Column) adapter.getItem(position);
        activity.onColumnClick(column);
    }
}
