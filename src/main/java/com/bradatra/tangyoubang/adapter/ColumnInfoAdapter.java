/*
 * Binds Column items to rows showing a large icon, a name and a description. Rows are recycled
 * through a ViewHolder stored as the view tag. The private list changes only through addColumns
 * and clearColumns, and both refresh the view.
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
import com.bradatra.tangyoubang.model.protocol.Column;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Private and set once in the constructor, so it is non-null unless changed inside this class.
	 */
	private List<Column> columns;

	public ColumnInfoAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		columns = new ArrayList<Column>();
	}

	@Override
	public int getCount() {
		return columns == null ? 0 : columns.size();
	}

	/**
	 * Throws for a position outside the list; ListView asks only for positions below getCount.
	 */
	public Column getColumn(int position) {
		return columns.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getColumn(position);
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
			convertView = inflater.inflate(R.layout.tangyou_info_item_layout,
					null);

			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.subtitle);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the list directly, with the same result as getColumn.
		Column column = columns.get(position);

		// A column without icon metadata gets the default icon, which also replaces any icon left
		// on a recycled row.
		if (column.icon_file_meta != null
				&& column.icon_file_meta.download_urls != null) {
			ImageLoader.display(context, holder.imageView,
					column.icon_file_meta.download_urls.big);
		} else {
			holder.imageView.setImageResource(R.drawable.default_icon);
		}

		holder.titleView.setText(column.name);
		holder.subtitleView.setText(column.description);

		return convertView;
	}

	/**
	 * The null check tests the argument, which hides the field, so null is ignored; new columns
	 * are appended.
	 */
	public void addColumns(List<Column> columns) {

		if (columns != null) {
			this.columns.addAll(columns);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Empties the list and refreshes, so the view shows no rows.
	 */
	public void clearColumns() {

		if (columns != null) {
			this.columns.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Holds the row's views so recycled rows skip findViewById.
	 */
	class ViewHolder {

		public TextView titleView;
		public TextView subtitleView;
		public ImageView imageView;
	}

}
