/*
 * Resolves a clicked row to its Mission through the list's own adapter and hands that object to
 * onMissionClick, so the activity receives the item rather than a position.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.Mission;

class TaskMetionItemClickListener implements AdapterView.OnItemClickListener {
    final TaskMetionActivity_ activity;

    TaskMetionItemClickListener(TaskMetionActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Adapter adapter = parent.getAdapter();
        // Throws ClassCastException if the adapter's item is not a Mission.
        Mission mission = (Mission) adapter.getItem(position);
        activity.onMissionClick(mission);
    }
}
