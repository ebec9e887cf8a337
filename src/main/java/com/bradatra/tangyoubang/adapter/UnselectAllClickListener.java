/*
 * Handles a click on the "not used" row. It empties the selected id and name lists, leaves key 0
 * true and every drug key false, then redraws the list.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.R;

import java.util.Set;

class UnselectAllClickListener implements View.OnClickListener {

	final MedicineSelectAdapter adapter;
	final MedicineSelectAdapter.ViewHolder holder;

	UnselectAllClickListener(MedicineSelectAdapter adapter, MedicineSelectAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		adapter.selectedIds.clear();
		adapter.selectedNames.clear();
		adapter.getSelectionMap().put(0, false);
		holder.selectImage
				.setImageResource(R.drawable.radio_btn_selected);
		
		Set<Integer> selectIds=adapter.getSelectionMap().keySet();
		

		for(Integer id:selectIds){
			if(id==0){
				// Key 0 was set to false just before the loop, so negating it here stores true.
				adapter.getSelectionMap().put(id, !adapter.getSelectionMap().get(0));
			}else{
				adapter.getSelectionMap().put(id, false);
			}
		}
		
		adapter.notifyDataSetChanged();
		
		
	}

}
