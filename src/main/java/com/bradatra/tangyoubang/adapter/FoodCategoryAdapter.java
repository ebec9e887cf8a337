/*
 * Lists food categories as rows with a name and an image, recycling views through a
 * FoodCategoryViewHolder kept in the view's tag. The category list is private, so it is filled
 * only through addCategories and emptied only through clear. Both call notifyDataSetChanged so the
 * list redraws.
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
import com.bradatra.tangyoubang.model.protocol.FoodCategory;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FoodCategoryAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;
	
	/**
	 * Private and set to an empty list in the constructor; only addCategories and clear change its
	 * contents.
	 */
	private List<FoodCategory> categories;

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public FoodCategoryAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		categories = new ArrayList<FoodCategory>();
	}


	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	/**
	 * Has no null check; an index outside 0..count-1 throws IndexOutOfBoundsException.
	 */
	public FoodCategory getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FoodCategoryViewHolder holder;
		if (convertView == null) {
			holder = new FoodCategoryViewHolder();
			convertView = inflater.inflate(R.layout.food_fenlei_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (FoodCategoryViewHolder) convertView.getTag();
		}

		FoodCategory category = categories.get(position);
		holder.name.setText(category.name);
		
		// image_url is handed to the ImageLoader helper together with the adapter's context.
		ImageLoader.display(context, holder.image, category.image_url);

		return convertView;
	}

	/**
	 * Null is ignored; otherwise the categories are appended after the existing ones.
	 */
	public void addCategories(List<FoodCategory> categories) {
		if (categories != null) {
			this.categories.addAll(categories);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		if (categories != null) {
			categories.clear();
			this.notifyDataSetChanged();
		}
	}

	class FoodCategoryViewHolder {
		public TextView name;
		public ImageView image;
	}
}
