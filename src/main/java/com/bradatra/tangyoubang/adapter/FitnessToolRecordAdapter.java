/*
 * Shows fitness tool records in rows of limit_breakfast_item_layout. Each row holds the exercise
 * image loaded through BitmapUtils, its description, the duration with a minute suffix, and the
 * consumed calories. Records are appended with addRecords and removed with clear, and both notify
 * the list. getItem delegates to getRecord. A DecimalFormat is created once on first bind and
 * shared by later rows.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FitnessToolRecordAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private BitmapUtils bitmapUtils;
	private List<FitnessToolRecord> records;
	/**
	 * Built lazily on the first getView call and reused afterward.
	 */
	private DecimalFormat calorieFormat = null;

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public FitnessToolRecordAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
		records = new ArrayList<FitnessToolRecord>();
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	public FitnessToolRecord getRecord(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FitnessRecordViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new FitnessRecordViewHolder();
			convertView = inflater.inflate(R.layout.limit_breakfast_item_layout,
					null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.weight = (TextView) convertView
					.findViewById(R.id.weight);
			viewHolder.heat = (TextView) convertView.findViewById(R.id.heat);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FitnessRecordViewHolder) convertView.getTag();
		}

		FitnessToolRecord record = records.get(position);
		// The default loading and failure images are set on each bind before display. A row whose
		// image is still loading or fails to load then shows default_icon instead of a recycled
		// picture.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_icon);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_icon);
		// record.exercise_item must be non-null, because it is dereferenced here and again for the
		// description.
		bitmapUtils.display(viewHolder.image,
				record.exercise_item.image_url);

		viewHolder.name.setText(record.exercise_item.description);
		viewHolder.weight.setText(record.duration+"分钟");
		if (calorieFormat == null) {
			calorieFormat = new DecimalFormat("##0.000");
		}
		// A null consume_calories is treated as "0.000". The value is divided by 1000 and
		// formatted with three decimals and at least one integer digit. For example "1234" shows
		// 1.234 and "50" shows 0.050.
		viewHolder.heat.setText(calorieFormat
				.format(Double.valueOf(record.consume_calories != null ? record.consume_calories
						: "0.000") / 1000)
				+ "千卡");
		return convertView;
	}

	class FitnessRecordViewHolder {
		public TextView name;
		public TextView weight;
		public TextView heat;
		public ImageView image;
	}

	/**
	 * Null input is ignored. Otherwise the records are appended and the list is redrawn.
	 */
	public void addRecords(List<FitnessToolRecord> list) {
		if (list != null) {
			records.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空
	 */
	public void clear() {
		if (records != null) {
			records.clear();
			notifyDataSetChanged();
		}
	}
}
