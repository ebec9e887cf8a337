/*
 * Reports only the clicked position to the activity's onItemClicked; the parent, view and id go
 * unused, so any position-to-item lookup happens in the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class TangyoubangTeamItemClickListener implements AdapterView.OnItemClickListener {
    final TangyoubangTeamActivity_ activity;

    TangyoubangTeamItemClickListener(TangyoubangTeamActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.onItemClicked(position);
    }
}
