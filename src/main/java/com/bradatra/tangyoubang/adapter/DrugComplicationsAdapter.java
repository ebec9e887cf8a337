/*
 * Backs a list of drug-and-complication records, each shown as one row with its drug names and
 * creation time. Callers fill the items list with addItems and empty it with clear, and each of
 * these calls notifyDataSetChanged so the attached list redraws. getView reuses recycled rows
 * through the ViewHolder tag.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DrugsComplications;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DrugComplicationsAdapter extends BaseAdapter {

	private List<DrugsComplications> items;
	private LayoutInflater inflater;
	private Context context;

	public DrugComplicationsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList<DrugsComplications>();
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return getComplication(position);
	}

	/**
	 * Indexes the list directly, so a position outside 0 to getCount()-1 throws rather than
	 * returning null.
	 */
	public DrugsComplications getComplication(int position) {

		return items.get(position);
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
			convertView = inflater.inflate(R.layout.medicine_manage_item_layout, null);
			holder.medicines=(TextView)convertView.findViewById(R.id.medicines);
			holder.modifyTime=(TextView)convertView.findViewById(R.id.modify_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DrugsComplications complications=getComplication(position);
		
		// Custom drugs come first, then one space, then the named drugs, and each list is joined
		// with spaces; custom_drugs ["A"] with drug_names ["B","C"] gives "A B C".
		holder.medicines.setText(TextUtils.join(" ", complications.custom_drugs)+" "+TextUtils.join(" ", complications.drug_names));
		holder.modifyTime.setText(complications.create_time+"");
		return convertView;
	}
	
	class ViewHolder{
		public TextView medicines;
		public TextView modifyTime;
	}
	
	/**
	 * A null list is ignored and causes no redraw; otherwise entries are appended after existing
	 * ones with no duplicate check.
	 */
	public void addItems(List<DrugsComplications> incomes){
		if(incomes!=null){
			this.items.addAll(incomes);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear(){
		if(items!=null){
			this.items.clear();
			this.notifyDataSetChanged();
		}
	}
}
