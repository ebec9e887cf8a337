/*
 * Shows a fixed array of strings as rows, each holding a text and a checkbox from the inform
 * layout. The array passed to the constructor is kept by reference, and the count, the items and
 * each row's text all come from it by position.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

public class InformAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept as given; the adapter has no method that changes it.
	 */
	private String[] items;
	
	public InformAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformViewHolder holder;
		
		if (convertView == null) {
			holder = new InformViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.adapter_inform, null);
	        holder.text = (TextView)convertView.findViewById(R.id.txtData);
	        holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox);
	        convertView.setTag(holder);
		} else {
			holder = (InformViewHolder) convertView.getTag();
		}

        // Only the text is bound for each position; the checkbox view is left as it was found.
        holder.text.setText(items[position]);
		return convertView;
	}

	private class InformViewHolder {
		TextView text;
		CheckBox checkBox;
	}
}
