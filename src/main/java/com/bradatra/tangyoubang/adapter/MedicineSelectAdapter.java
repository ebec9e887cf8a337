/*
 * Lists drugs for multi-select behind a leading "not used" row, and keeps a selection map keyed by
 * drug id, with key 0 for that row. setInitialIds must come before addDrugs, because addDrugs
 * rebuilds the map through refreshSelection and only then marks the initial ids.
 * DrugItemClickListener handles drug rows and UnselectAllClickListener handles row 0; both write
 * straight into the package-private fields here. getSelectedIds and getSelectedNames expose the
 * resulting lists.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Drug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedicineSelectAdapter extends BaseAdapter {

	private List<Drug> drugs;
	private LayoutInflater inflater;
	private Context context;
	HashMap<Integer, Boolean> selectionMap;
	private int usageType;
	private List<Integer> initialIds;
	/**
	 * Row 0's image view, kept so a drug click can switch the "not used" mark off without a
	 * redraw.
	 */
	ImageView unselectAllImage;
	List<String> selectedNames=new ArrayList<String>();
	List<String> selectedIds=new ArrayList<String>();

	public MedicineSelectAdapter(Context context, int usageType) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		drugs = new ArrayList<Drug>();
		selectionMap = new HashMap<Integer, Boolean>();
		this.usageType=usageType;
	}

	// 键0对应“不使用”选项，其余键为药品id
	private void refreshSelection() {
		// Every key is reset to false, including keys for drugs added earlier. With drugs 5 and 7
		// and initial ids [7], the map ends as {0=false, 5=false, 7=true}; initial ids that match
		// no drug are skipped, and with no initial ids only key 0 is true.
		for (int i = 0; i < drugs.size()+1; i++) {
			if(i==0){
				getSelectionMap().put(0, false);
			}else{
				if(drugs.get(i-1)!=null){
					getSelectionMap().put(Integer.valueOf(drugs.get(i-1).drug_id), false);
				}
			}
		}
		
		if(initialIds!=null&&initialIds.size()>0){
			
			for (Integer id : initialIds) {
				if (getSelectionMap().containsKey(id)) {
					getSelectionMap().put(id, true);
				}
			}
		}else{
			
			getSelectionMap().put(0, true);
		}

	}

	@Override
	public int getCount() {

		// Adds one extra row for the "not used" entry; getDrug maps position p to drugs[p-1] and
		// returns null for position 0.
		return drugs == null ? 0 : drugs.size()+1;
	}

	@Override
	public Object getItem(int position) {

		return getDrug(position);
	}

	public Drug getDrug(int position) {

		return position == 0 ? null : drugs.get(position - 1);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.medicine_item_layout, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.medicine);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.select_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(position==0){
			// usageType 1 selects the un_use_eat_medicine label; any other value selects
			// un_use_inject_medicine.
			if(usageType==1){
				
				holder.name.setText(R.string.un_use_eat_medicine);
			}else{
				
				holder.name.setText(R.string.un_use_inject_medicine);
			}
			
			unselectAllImage=holder.selectImage;
			holder.selectImage.setOnClickListener(new UnselectAllClickListener(this, holder));
			
			// Until addDrugs has run refreshSelection, row 0 shows as unselected.
			if (Boolean.TRUE.equals(getSelectionMap().get(0))) {
				holder.selectImage
						.setImageResource(R.drawable.radio_btn_selected);
			} else {
				holder.selectImage
				.setImageResource(R.drawable.radio_btn_unselect);
			}
			
		}else{

			final Drug drug = drugs.get(position-1);
			
			holder.name.setText(drug.name);
			
			holder.selectImage.setOnClickListener(new DrugItemClickListener(this, drug, holder));
			
			if ((Boolean) getSelectionMap().get(Integer.valueOf(drug.drug_id))) {
				holder.selectImage
						.setImageResource(R.drawable.radio_btn_selected);
				
				// Binding a selected row also records its id and name, so ids marked through
				// setInitialIds reach getSelectedIds only once their rows have been drawn; the
				// contains checks stop repeated binds from adding duplicates.
				if(!selectedIds.contains(drug.drug_id)){
					selectedIds.add(drug.drug_id);
				}
				
				if(!selectedNames.contains(drug.name)){
					selectedNames.add(drug.name);
				}
			} else {
				holder.selectImage
				.setImageResource(R.drawable.radio_btn_unselect);
			}
		}
		

		return convertView;
	}

	class ViewHolder {
		public TextView name;
		public ImageView selectImage;
	}
	
	public void setInitialIds(List<Integer> ids){
		this.initialIds=ids;
	}

	public void addDrugs(List<Drug> incomes) {
		if (incomes != null) {
			this.drugs.addAll(incomes);
			refreshSelection();
			this.notifyDataSetChanged();
		}
	}
	
	public List<String> getSelectedNames(){
		
		return selectedNames;
	}
	
	public List<String> getSelectedIds(){
		
		return selectedIds;
	}
	
	public HashMap<Integer, Boolean> getSelectionMap(){
		
		return selectionMap;
	}
}
