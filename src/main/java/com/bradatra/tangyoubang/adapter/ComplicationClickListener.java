/*
 * Toggles one complication's checked flag when its marker is tapped, redrawing that marker and
 * adding or removing the complication's id and name in the adapter's selected lists; turning a
 * complication on also clears the first row's flag and image.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DiabetesComplication;

class ComplicationClickListener implements View.OnClickListener {
    final ComplicationAdapter adapter;
    final DiabetesComplication complication;
    final ComplicationAdapter.ComplicationViewHolder holder;

    ComplicationClickListener(ComplicationAdapter adapter, DiabetesComplication complication, ComplicationAdapter.ComplicationViewHolder holder) {
        this.adapter = adapter;
        this.complication = complication;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean isSelected = !adapter.checkedStates.get(Integer.valueOf(complication.complication_id));

        adapter.checkedStates.put(Integer.valueOf(complication.complication_id), isSelected);

        if (isSelected) {
            // allSelectView is set only once getView has bound row 0.
            if (adapter.checkedStates.get(0)) {
                adapter.checkedStates.put(0, false);
                adapter.allSelectView.setImageResource(R.drawable.radio_btn_unselect);
            }

            holder.checkBox.setImageResource(R.drawable.radio_btn_selected);

            adapter.selectedIds.add(complication.complication_id);
            adapter.selectedNames.add(complication.name);

        } else {
            holder.checkBox.setImageResource(R.drawable.radio_btn_unselect);

            // These are remove(Object) calls on string lists, so the first equal entry is dropped
            // rather than an entry at an index.
            adapter.selectedIds.remove(complication.complication_id);
            adapter.selectedNames.remove(complication.name);
        }

    }
}
