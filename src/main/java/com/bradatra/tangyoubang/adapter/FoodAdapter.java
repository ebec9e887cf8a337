/*
 * Lists foods as rows with a name, a calories-per-weight line and an image, taking each row's data
 * from the foods list by position. addFoods appends and clear empties the list, each refreshing
 * the view. The inflater is built once in the constructor and reused for every new row.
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
import com.bradatra.tangyoubang.model.protocol.Food;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public; getCount and getFood treat null as no rows and no food.
	 */
	public List<Food> foods;
	
	@Override
	public Object getItem(int position) {
		return getFood(position);
	}

	public FoodAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		foods = new ArrayList<Food>();
	}
	
	
	@Override
	public int getCount() {
		return foods == null ? 0 : foods.size();
	}
	
	public Food getFood(int position) {
		return foods == null ? null : foods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FoodViewHolder holder;
		if (convertView == null) {
			holder = new FoodViewHolder();

			convertView = inflater.inflate(R.layout.food_all_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.heat = (TextView) convertView.findViewById(R.id.heat_per_100weight);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (FoodViewHolder) convertView.getTag();
		}

		// Reads the list directly rather than through getFood, so the null guard there does not
		// apply here.
		Food food = foods.get(position);
		holder.name.setText(food.name);
		// Joins the two numbers with fixed unit text, e.g. calories 52 and weight 100 give
		// "52千卡/100克".
		holder.heat.setText(food.calories + "千卡/" + food.weight + "克");
		
		ImageLoader.display(context, holder.image, food.image_url);

		return convertView;
	}
	
	/**
	 * Null is ignored; new foods go after the existing ones.
	 */
	public void addFoods(List<Food> foods) {
		if (foods != null) {
			this.foods.addAll(foods);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		if (foods != null) {
			foods.clear();
			this.notifyDataSetChanged();
		}
	}

	class FoodViewHolder {
		public TextView name;
		public TextView heat;
		public ImageView image;
	}
}
