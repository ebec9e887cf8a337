/*
 * Handles a tap on the first row's marker in ComplicationAdapter by emptying the adapter's
 * selected ids and names, leaving only key 0 checked in checkedStates, and asking the list to
 * redraw from that state.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.R;

class ClearSelectionClickListener implements View.OnClickListener {
    final ComplicationAdapter adapter;
    final ComplicationAdapter.ComplicationViewHolder holder;

    ClearSelectionClickListener(ComplicationAdapter adapter, ComplicationAdapter.ComplicationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIds.clear();
        adapter.selectedNames.clear();

        // Setting key 0 to false first means the loop's negation below turns it back to true,
        // while every complication key becomes false.
        adapter.checkedStates.put(0, false);

        holder.checkBox.setImageResource(R.drawable.radio_btn_selected);

        for (Integer id : adapter.checkedStates.keySet()) {
            if (id == 0) {
                adapter.checkedStates.put(id, !adapter.checkedStates.get(0));
            } else {
                adapter.checkedStates.put(id, false);
            }

        }
        adapter.notifyDataSetChanged();
    }
}
