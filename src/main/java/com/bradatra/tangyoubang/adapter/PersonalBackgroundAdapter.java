/*
 * Offers three built-in background drawables with a selected marker for each, held in two parallel
 * Vectors indexed by position. The constructor marks the entry at the given position as selected.
 * toggleSelection flips entries and calls notifyDataSetChanged so getView redraws the markers.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bradatra.tangyoubang.R;

import java.util.Vector;

public class PersonalBackgroundAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;
	
	private boolean singleChoice;
	
	private int selectedPosition;
	
	/**
	 * Holds three drawable ids; their order defines positions 0 to 2.
	 */
	private Vector<Integer> backgroundIds = new Vector<Integer>();
	
	/**
	 * Same length and order as backgroundIds; getView shows the marker wherever an entry is true.
	 */
	public Vector<Boolean> selected = new Vector<Boolean>();
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	public PersonalBackgroundAdapter(Context context, boolean singleChoice, int selectedPosition) {
		this.context = context;
		this.singleChoice = singleChoice;
		this.inflater = LayoutInflater.from(context);
		
		backgroundIds.add(R.drawable.personal_center_bg_0);
		backgroundIds.add(R.drawable.personal_center_bg_1);
		backgroundIds.add(R.drawable.personal_center_bg_2);
		
		// If selectedPosition is outside 0..2, no entry starts selected and the field keeps Java's
		// default of 0.
		for (int i = 0; i < backgroundIds.size(); i++) {
			if (i == selectedPosition) {
				this.selectedPosition = i;
				selected.add(true);
			} else {
				selected.add(false);
			}
		}
	}

	@Override
	public int getCount() {
		return backgroundIds.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalBackgroundViewHolder holder;
		if (convertView == null) {
			holder = new PersonalBackgroundViewHolder();
			
			convertView = inflater.inflate(R.layout.adapter_personal_background, null);
			holder.background = (ImageView) convertView.findViewById(R.id.iv_background);
			holder.selectedIcon = (ImageButton) convertView.findViewById(R.id.ib_seleted_icon);
			convertView.setTag(holder);
		} else {
			holder = (PersonalBackgroundViewHolder) convertView.getTag();
		}

		holder.background.setImageResource(backgroundIds.elementAt(position));
		if (selected.elementAt(position)) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * With singleChoice true, only the tapped entry is flipped. Otherwise the entry at
	 * selectedPosition is cleared first and the tapped one is then flipped. For example, with
	 * entry 1 selected, tapping 2 clears 1 and sets 2, while tapping 1 again clears it and flips
	 * it back to true.
	 */
	public void toggleSelection(int position) {
		if (singleChoice) {
			selected.setElementAt(!selected.elementAt(position), position);
		} else {
			if (selectedPosition != -1) {
				selected.setElementAt(false, selectedPosition);
			}
			selected.setElementAt(!selected.elementAt(position), position);
			selectedPosition = position;
		}
		notifyDataSetChanged();
	}

	class PersonalBackgroundViewHolder {
		public ImageView background;
		public ImageButton selectedIcon;
	}
}
