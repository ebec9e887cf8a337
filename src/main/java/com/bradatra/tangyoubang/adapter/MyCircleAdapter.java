/*
 * Lists the user's groups in rows of adapter_circle, each showing an icon, a name, a badge for new
 * topics and a description. Groups are appended with addGroups, which notifies once per batch, and
 * clear empties the list without notifying. getView reuses rows through a GroupViewHolder tag. It
 * clears the icon before loading, so a group without an icon never shows a recycled one.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Group;

import java.util.ArrayList;
import java.util.List;

public class MyCircleAdapter extends BaseAdapter {

	private Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * Public, so callers can read or change it directly. Direct changes send no notification.
	 */
	public List<Group> groups = new ArrayList<Group>();

	public MyCircleAdapter(Context context) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Null or empty input is ignored. Otherwise each group is appended in order, duplicates
	 * included, and the list is notified once after the loop.
	 */
	public void addGroups(List<Group> addedGroups) {
		if (addedGroups != null && addedGroups.size() > 0) {
			for (Group group : addedGroups) {
				groups.add(group);
			}
			notifyDataSetChanged();
		}

	}

	public void clear() {
		if (groups != null) {
			groups.clear();
		}
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;

		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_circle, null);

			groupViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.imgCircle);
			groupViewHolder.name = (TextView) convertView
					.findViewById(R.id.txtName);
			groupViewHolder.count = (TextView) convertView
					.findViewById(R.id.txtCount);
			groupViewHolder.description = (TextView) convertView
					.findViewById(R.id.txtDesc);

			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		Group group = (Group) getItem(position);

		// The icon is cleared first because display is called only when a middle URL exists.
		// Without this, a recycled row would keep another group's icon.
		groupViewHolder.avatar.setImageDrawable(null);
		if (group.icon_file_meta != null
				&& group.icon_file_meta.download_urls != null) {
			if (!TextUtils.isEmpty(group.icon_file_meta.download_urls.middle)) {
				bitmapUtils.display(groupViewHolder.avatar,
						group.icon_file_meta.download_urls.middle);
			}
		}

		groupViewHolder.name.setText(group.group_name);

		// new_topic_count is a numeric string and is parsed for each comparison. "0" makes the
		// badge INVISIBLE, which keeps its space. "150" shows "99+" and "7" shows "7". A
		// non-numeric value throws NumberFormatException.
		if (Integer.valueOf(group.new_topic_count) == 0) {
			groupViewHolder.count.setVisibility(View.INVISIBLE);
		} else if (Integer.valueOf(group.new_topic_count) > 99) {
			groupViewHolder.count.setVisibility(View.VISIBLE);
			groupViewHolder.count.setText("99+");
		} else {
			groupViewHolder.count.setVisibility(View.VISIBLE);
			groupViewHolder.count.setText(group.new_topic_count);
		}

		groupViewHolder.description.setText(group.description);

		return convertView;
	}

	/**
	 * Caches the four child views of a group row for reuse.
	 */
	class GroupViewHolder {
		ImageView avatar;
		TextView name;
		TextView count;
		TextView description;
	}
}
