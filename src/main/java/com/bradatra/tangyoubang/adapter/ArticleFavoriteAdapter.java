/*
 * Backs the article favorites list. Rows come from a Favorite list that addFavorites appends to
 * and clearFavorites empties, each change followed by a redraw. getView builds or reuses a row,
 * applies the shared editMode flag, binds title, date and image, then attaches a fresh
 * ArticleDeleteClickListener that routes the tap to the LoadCallback. setEditMode flips the flag
 * and redraws, so every visible row toggles its delete button together.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Favorite;
import com.bradatra.tangyoubang.ui.MyCollectionActivity;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ArticleFavoriteAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Favorite> favorites;
	/**
	 * Package-visible so ArticleDeleteClickListener can reach it; every row's delete handler uses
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

	public ArticleFavoriteAdapter(Context context,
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
		ArticleViewHolder holder = null;
		// Inflate and look up child views only for a new row; a recycled row carries its holder in
		// its tag.
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = inflater.inflate(
					R.layout.my_collection_article_item_layout, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.delete);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.content_layout);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
		// Both branches set margin and visibility because a recycled row keeps whatever state its
		// previous use left behind.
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
		holder.nameText.setText(favorite.favorite_item.title);
		// created_time is a decimal string of seconds; for example "1400000000.5" times 1000 gives
		// 1400000000500 milliseconds for formatDate.
		long time = (long) (Double.valueOf(favorite.created_time) * 1000);
		holder.timeText.setText(DateUtils2.formatDate(time, "yyyy-MM-dd"));
		ImageLoader.display(context, holder.image,
				favorite.favorite_item.image2_url);

		// Attached on every call so a recycled row's button refers to its current favorite, not
		// the one it showed before.
		holder.deleteButton.setOnClickListener(new ArticleDeleteClickListener(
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

	class ArticleViewHolder {
		public TextView nameText;
		public TextView timeText;
		public TextView deleteButton;
		public ImageView image;
		public RelativeLayout contentLayout;
	}
}
