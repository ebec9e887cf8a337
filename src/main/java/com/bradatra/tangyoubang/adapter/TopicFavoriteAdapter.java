/*
 * Backs the topic favorites list. addFavorites appends to and clearFavorites empties the Favorite
 * list, each followed by a redraw. getView builds or reuses a row, applies editMode, binds topic
 * text, publish date, group name and reply count, then attaches a TopicDeleteClickListener that
 * forwards the tap to the LoadCallback. setEditMode redraws so every visible row reflects the new
 * flag.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Favorite;
import com.bradatra.tangyoubang.ui.MyCollectionActivity;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class TopicFavoriteAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Favorite> favorites;
	/**
	 * Package-visible so TopicDeleteClickListener can reach it; every row's delete handler uses
	 * this one callback.
	 */
	MyCollectionActivity.LoadCallback listener;

	private boolean editMode;

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public TopicFavoriteAdapter(Context context,
			MyCollectionActivity.LoadCallback listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		favorites = new ArrayList<Favorite>();
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return (favorites == null) ? 0 : favorites.size();
	}

	public Favorite getFavorite(int position) {
		return favorites.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getFavorite(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so a row's id changes once clearFavorites runs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder = null;
		// Inflate and look up child views only for a new row; a recycled row carries its holder in
		// its tag.
		if (convertView == null) {
			holder = new TopicViewHolder();
			convertView = inflater.inflate(
					R.layout.my_collection_topic_item_layout, null);
			holder.topicContentText = (TextView) convertView
					.findViewById(R.id.tv_topic_content);
			holder.groupNameText = (TextView) convertView
					.findViewById(R.id.tv_group_name);
			holder.publishTimeText = (TextView) convertView
					.findViewById(R.id.tv_publish_time);
			holder.replyCountText = (TextView) convertView
					.findViewById(R.id.tv_reply_conut);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.delete);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.content_layout);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		// Unlike the article, doctor and question rows, content_layout's parent here must be a
		// LinearLayout for this cast to succeed.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentLayout
				.getLayoutParams();
		// Both branches set margin and visibility because a recycled row keeps whatever state its
		// previous use left.
		if (editMode) {
			// shift the content left so the delete button becomes visible
			layoutParams.rightMargin = -AndroidUtils.dpToPx(context, 50.0F);
			holder.contentLayout.setLayoutParams(layoutParams);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			layoutParams.rightMargin = 0;
			holder.contentLayout.setLayoutParams(layoutParams);
			holder.deleteButton.setVisibility(View.GONE);
		}
		Favorite favorite = favorites.get(position);
		holder.topicContentText.setText(favorite.favorite_item.title);
		// The date comes from the item's post_time, not the favorite's created_time; its seconds
		// are scaled by 1000 to milliseconds.
		long time = (long) (Double.valueOf(favorite.favorite_item.post_time) * 1000);
		String datetime = DateUtils2.formatDate(time, "yyyy-MM-dd");
		holder.publishTimeText.setText(datetime);
		// Requires favorite_item.group to be non-null.
		holder.groupNameText.setText(favorite.favorite_item.group.group_name);
		holder.replyCountText.setText(favorite.favorite_item.reply_count);

		// Attached on every call so a recycled row's button refers to its current favorite.
		holder.deleteButton.setOnClickListener(new TopicDeleteClickListener(
				this, favorite));
		return convertView;
	}

	public void addFavorites(List<Favorite> list) {
		// A null list is ignored; any other list is appended after the existing rows.
		if (list != null) {
			this.favorites.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearFavorites() {
		if (this.favorites != null) {
			this.favorites.clear();
			notifyDataSetChanged();
		}
	}

	class TopicViewHolder {
		public TextView topicContentText;
		public TextView groupNameText;
		public TextView publishTimeText;
		public TextView replyCountText;
		public TextView deleteButton;
		public LinearLayout contentLayout;
	}
}
