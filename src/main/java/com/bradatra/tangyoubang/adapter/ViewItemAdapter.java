package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bradatra.tangyoubang.ui.view.AdapterItem;

import java.util.List;

/**
 * desc: A simple array adapter of AdapterItems; each item builds its own view.
 */
public class ViewItemAdapter extends ArrayAdapter<AdapterItem> {

	/**
	 * Resource id 0 is passed because getView is overridden and the superclass never inflates rows
	 * itself.
	 */
	public ViewItemAdapter(Context context, List<AdapterItem> items) {
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item builds or reuses its own row, so view recycling is up to the item.
		AdapterItem item = getItem(position);
		return item.getView(position, convertView, getContext());
	}
}
