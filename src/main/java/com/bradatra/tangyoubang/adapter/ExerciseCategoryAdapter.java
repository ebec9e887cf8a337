/*
 * Lists exercise categories as rows of exercise_fenlei_item_layout, each with a name and an image
 * loaded through ImageLoader.display. Categories pile up through addCategories and are dropped by
 * clear, and both methods notify the list. getItem and getCategory return the same element by
 * position.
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
import com.bradatra.tangyoubang.model.protocol.ExerciseCategory;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExerciseCategoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<ExerciseCategory> categories;
	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public ExerciseCategoryAdapter(Context context) {
		this.context = context;
		// The inflater is fetched once here and reused for every new row that getView creates.
		this.inflater = LayoutInflater.from(context);
		
		categories = new ArrayList<ExerciseCategory>();
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return categories == null ? 0 : categories.size();
	}
	
	public ExerciseCategory getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder= null;
		// New rows are inflated and their views cached in the tag. Recycled rows take back that
		// holder.
		if(convertView==null){
			viewHolder = new CategoryViewHolder();
			convertView = inflater.inflate(R.layout.exercise_fenlei_item_layout, null);
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.img);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}
		
		ExerciseCategory category = categories.get(position);
		
		viewHolder.name.setText(category.name);
		
		// The image is reloaded on every bind, recycled rows included, so each row shows its own
		// category's picture.
		ImageLoader.display(context, viewHolder.image, category.image_url);
		return convertView;	
	}
	
	class CategoryViewHolder {
		public TextView name;
		public ImageView image;
	}
	
	/**
	 * A null list is ignored. An empty one still triggers a redraw.
	 */
	public void addCategories(List<ExerciseCategory> list) {
		if (list != null) {
			categories.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 清空
	 * 
	 */
	public void clear() {
		if (categories != null) {
			categories.clear();
			notifyDataSetChanged();
		}
	}

}
