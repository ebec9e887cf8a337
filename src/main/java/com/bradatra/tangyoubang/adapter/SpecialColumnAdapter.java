/*
 * Binds Column items to rows showing name, description, subscriber count, icon and a status image.
 * When column_type is "0", the status image only marks subscription and ignores clicks. Other
 * columns show a subscribed or unsubscribed image that reports clicks through ColumnClickListener
 * to the OnColumnClickListener given at construction. The list changes only through addColumns and
 * clearColumns, and both refresh the view.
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

public class SpecialColumnAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<Column> columns;

	/**
	 * Package-private so ColumnClickListener can reach it when a status image is clicked.
	 */
	OnColumnClickListener listener;

	public SpecialColumnAdapter(Context context, OnColumnClickListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		columns = new ArrayList<Column>();
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return columns == null ? 0 : columns.size();
	}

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
			convertView = inflater.inflate(
					R.layout.ty_special_column_item_layout, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.subscriptionView = (TextView) convertView
					.findViewById(R.id.subscription_number);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			holder.statusView = (ImageView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Column column = columns.get(position);

		holder.titleView.setText(column.name);
		holder.contentView.setText(column.description);
		// The label is joined with the count, so a count of 12 shows the label followed by 12.
		holder.subscriptionView.setText("订阅数:" + column.subscribed_count);
		// The status view's tag is set to the column's status on every bind, replacing the value
		// from a recycled row.
		holder.statusView.setTag(column.status);

		// column_type must be non-null, since equals is called on it.
		if (column.column_type.equals("0")) {
			if (column.is_subscribed) {
				holder.statusView
						.setImageResource(R.drawable.subscript_authority_icon);
			} else {
				holder.statusView.setImageDrawable(null);
			}
			// Removes any ColumnClickListener a recycled row may still carry from a column that
			// accepted clicks.
			holder.statusView.setOnClickListener(null);
		} else {
			//可订阅
			if (column.is_subscribed) {
				holder.statusView
						.setImageResource(R.drawable.subscript_icon);
			} else {
				holder.statusView
						.setImageResource(R.drawable.subscript_no_icon);
			}
			
			// 专题栏目可订阅，设置点击事件
			holder.statusView.setOnClickListener(new ColumnClickListener(this, column));
		}

		if (column.icon_file_meta != null
				&& column.icon_file_meta.download_urls != null) {
			ImageLoader.display(context, holder.iconView,
					column.icon_file_meta.download_urls.big);
		} else {
			// Clears the icon when there is no metadata, so a recycled row shows no earlier icon.
			holder.iconView.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * The null check tests the argument, which hides the field, so null is ignored; columns are
	 * appended.
	 */
	public void addColumns(List<Column> columns) {

		if (columns != null) {
			this.columns.addAll(columns);
			this.notifyDataSetChanged();
		}
	}

	public void clearColumns() {

		if (columns != null) {
			this.columns.clear();
			this.notifyDataSetChanged();
		}
	}

	class ViewHolder {

		public TextView titleView;
		public TextView contentView;
		public TextView subscriptionView;
		public ImageView iconView;
		public ImageView statusView;
	}

	// 专题栏目点击事件接口
	public interface OnColumnClickListener {

		/**
		 * Receives the column whose status image was clicked.
		 */
		public void onColumnClicked(Column column);
	}
}
