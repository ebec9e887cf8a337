/*
 * Lists DrugsComplications records, one row each, showing their complication names and creation
 * time. Rows are inflated once and recycled through a ViewHolder tag. Records are appended with
 * addMedicines or removed with clearMedicines, and each call refreshes the view.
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

public class DrugsComplicationsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<DrugsComplications> medicines;

	public DrugsComplicationsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		medicines = new ArrayList<DrugsComplications>();
	}

	@Override
	public int getCount() {
		return medicines == null ? 0 : medicines.size();
	}

	/**
	 * Throws for a position outside the list; ListView passes only positions below getCount.
	 */
	public DrugsComplications getMedicine(int position) {
		return medicines.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMedicine(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.medicine_manage_item_layout, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.medicines);

			holder.timeView = (TextView) convertView.findViewById(R.id.modify_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DrugsComplications drugsComplications = getMedicine(position);

		// Joins each collection with spaces, then joins the two results with one more space.
		// Custom ["a"] and names ["b", "c"] give "a b c". An empty custom collection gives " b c".
		// TextUtils.join throws on null, so both fields must be non-null.
		holder.nameView.setText( TextUtils.join(" ", drugsComplications.custom_complication) + " " + TextUtils.join(" ", drugsComplications.complication_names));
		// The creation time is shown as the plain string form of its value, with no date
		// formatting.
		holder.timeView.setText(drugsComplications.create_time+"");

		return convertView;
	}

	/**
	 * The null check tests the argument, which hides the field, so null is ignored; records are
	 * appended.
	 */
	public void addMedicines(List<DrugsComplications> medicines) {

		if (medicines != null) {
			this.medicines.addAll(medicines);
			this.notifyDataSetChanged();
		}
	}

	public void clearMedicines() {
		if (medicines != null) {
			this.medicines.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Keeps the two text views for reuse when the row is recycled.
	 */
	class ViewHolder {
		public TextView nameView;
		public TextView timeView;
	}

}
