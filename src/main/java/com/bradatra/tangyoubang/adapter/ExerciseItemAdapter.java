/*
 * Lists exercise items in rows of exercise_common_item_layout. Each row shows the description, a
 * calorie figure with a per-hour unit suffix, and an image loaded via ImageLoader.display. Items
 * are appended with addItems and removed with clear, and both notify the list. getItem delegates
 * to getExerciseItem.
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
import com.bradatra.tangyoubang.model.protocol.ExerciseItem;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExerciseItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<ExerciseItem> items;
	@Override
	public Object getItem(int position) {
		return getExerciseItem(position);
	}

	public ExerciseItemAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Starts empty, so getCount returns zero until addItems is called.
		items = new ArrayList<ExerciseItem>();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public ExerciseItem getExerciseItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExerciseItemViewHolder viewHolder= null;
		if(convertView==null){
			viewHolder = new ExerciseItemViewHolder();
			convertView = inflater.inflate(R.layout.exercise_common_item_layout, null);
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			viewHolder.heat = (TextView)convertView.findViewById(R.id.heat_per_100weight);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.img);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ExerciseItemViewHolder) convertView.getTag();
		}
		
		ExerciseItem item = items.get(position);
		
		viewHolder.name.setText(item.description);
		// consume_calories is parsed as a double and divided by 1000, and then the unit suffix is
		// appended. For example "1500" shows as 1.5 and "250000" as 250.0. A non-numeric or null
		// value makes Double.valueOf throw.
		viewHolder.heat.setText(Double.valueOf(item.consume_calories)/1000 + "千卡/60分钟");
		// The image is loaded on every bind so recycled rows show the current item's picture.
		ImageLoader.display(context, viewHolder.image, item.image_url);
		return convertView;	
	}
	
	class ExerciseItemViewHolder {
		public TextView name;
		public TextView heat;
		public ImageView image;
	}
	
	/**
	 * Null input is ignored. Any non-null list, even an empty one, is appended and the list is
	 * notified.
	 */
	public void addItems(List<ExerciseItem> list) {
		if (list != null) {
			items.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 清空
	 * 
	 */
	public void clear() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
	}
}
