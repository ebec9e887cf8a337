/*
 * Item click listener that opens the tapped diagnose record through the recheck list activity's
 * onRecordClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

class RecheckListItemClickListener implements AdapterView.OnItemClickListener {
    final RecheckListActivity_ activity;

    RecheckListItemClickListener(RecheckListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the list's own adapter at the raw position, so the adapter must hold
        // FitnessToolRecord items or the cast fails.
        FitnessToolRecord record = (FitnessToolRecord) parent.getAdapter().getItem(position);
        activity.onRecordClick(record);
    }
}
