/*
 * Toggles one drug row in a MedicineSelectAdapter: it flips that drug's entry in the shared
 * selection map, swaps the row's radio image, and adds or removes the drug's id and name in the
 * adapter's selected lists. Selecting a drug also switches off the "not used" entry at key 0 and
 * its image if it was on.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Drug;

class DrugItemClickListener implements View.OnClickListener {

	final MedicineSelectAdapter adapter;
	final Drug drug;
	final MedicineSelectAdapter.ViewHolder holder;

	DrugItemClickListener(MedicineSelectAdapter adapter, Drug drug, MedicineSelectAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.drug = drug;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The map key is the drug id converted by Integer.valueOf, while selectedIds holds the id
		// value itself.
		final boolean checked = !adapter.getSelectionMap().get(Integer.valueOf(drug.drug_id));
		adapter.getSelectionMap().put(Integer.valueOf(drug.drug_id), checked);
		
		if (checked) {
			if(adapter.getSelectionMap().get(0)){
				adapter.getSelectionMap().put(0, false);
				adapter.unselectAllImage.setImageResource(R.drawable.radio_btn_unselect);
			}
			holder.selectImage.setImageResource(R.drawable.radio_btn_selected);
			adapter.selectedIds.add(drug.drug_id);
			adapter.selectedNames.add(drug.name);
			
		} else {
			holder.selectImage
			.setImageResource(R.drawable.radio_btn_unselect);
			
			adapter.selectedIds.remove(drug.drug_id);
			adapter.selectedNames.remove(drug.name);
		}

	}

}
