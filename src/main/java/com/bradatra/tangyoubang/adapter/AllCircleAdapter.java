/*
 * Feeds a ListView with group rows, each showing the group's icon, name, join button, topic count,
 * member count and description from a list that callers fill through addGroups. Rows reuse their
 * inflated views through a GroupViewHolder kept in the view tag. Every row's join button calls the
 * one OnClickListener given to the constructor, and the button's tag carries that row's Group so
 * the listener can tell which group was tapped.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Group;

import java.util.ArrayList;
import java.util.List;

public class AllCircleAdapter extends BaseAdapter {
	/**
	 * Backing list for every position; it starts empty and grows only through addGroups, so
	 * getCount is 0 until groups arrive.
	 */
	private List<Group> groups = new ArrayList<Group>();
	private Context context;
	private BitmapUtils bitmapUtils;
	private OnClickListener clickListener;

	public AllCircleAdapter(Context context, OnClickListener clickListener) {
		super();
		this.context = context;
		// One BitmapUtils per adapter loads the group icons from their URLs into the row image
		// views.
		bitmapUtils = new BitmapUtils(context);
		this.clickListener = clickListener;
	}

	/**
	 * Appends and refreshes the list; a null or empty list is ignored and triggers no refresh.
	 */
	public void addGroups(List<Group> groups) {
		if (groups != null && groups.size() > 0) {
			this.groups.addAll(groups);
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the list without notifyDataSetChanged, so the shown rows change only at the next
	 * refresh, such as the one addGroups triggers.
	 */
	public void clearGroups() {
		this.groups.clear();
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
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.adapter_all_circle, null);
			holder = new GroupViewHolder();
			holder.circleImage = (ImageView) convertView
					.findViewById(R.id.imgCircle);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txtName);
			holder.addButton = (ImageButton) convertView
					.findViewById(R.id.btnAdd);
			holder.topicCountView = (TextView) convertView
					.findViewById(R.id.txtTopicCount);
			holder.memberCountView = (TextView) convertView
					.findViewById(R.id.txtMemberCount);
			holder.descView = (TextView) convertView
					.findViewById(R.id.txtDesc);
			// Stores the holder so a recycled convertView skips the findViewById lookups in the
			// else branch.
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		Group group = (Group) getItem(position);

		// The icon only loads when a middle URL is present. Otherwise the image is cleared.
		if (null != group.icon_file_meta&& 
				null != group.icon_file_meta.download_urls && 
				!TextUtils.isEmpty(group.icon_file_meta.download_urls.middle)) {
			bitmapUtils.display(holder.circleImage,
					group.icon_file_meta.download_urls.middle);
		} else {
			holder.circleImage.setImageDrawable(null);
		}
		holder.nameView.setText(group.group_name);
		if ("0".equals(group.member_type)) {// 不能加入
			holder.addButton.setVisibility(View.GONE);
		} else {// 能加入
			holder.addButton.setVisibility(View.VISIBLE);
			// Listener and tag are set on every bind because a recycled row may still carry the
			// previous group; the tag gives the shared listener the current Group.
			holder.addButton.setOnClickListener(clickListener);
			holder.addButton.setTag(group);
			// Boolean.valueOf is true only for the text "true" in any case, so null or any other
			// value shows the not-joined background.
			if (Boolean.valueOf(group.is_member)) {// 已经加入
				holder.addButton.setBackgroundResource(R.drawable.bg_add_alerdy);
			} else {// 没有加入
				holder.addButton.setBackgroundResource(R.drawable.bg_add);
			}
		}
		holder.topicCountView.setText(group.topic_count);
		holder.memberCountView.setText(group.member_count);
		holder.descView.setText(group.description);
		return convertView;
	}

	class GroupViewHolder {
		ImageView circleImage;
		TextView nameView;
		ImageButton addButton;
		TextView topicCountView;
		TextView memberCountView;
		TextView descView;
	}

}
