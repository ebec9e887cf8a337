/*
 * Backs the doctor favorites list. addFavorites appends to and clearFavorites empties the Favorite
 * list, each followed by a redraw. getView builds or reuses a row, applies editMode, binds name,
 * title with department, agency and avatar, then attaches a DoctorDeleteClickListener that
 * forwards the tap to the LoadCallback. setEditMode redraws so every visible row reflects the new
 * flag.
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
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DoctorFavoriteAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Favorite> favorites;
	/**
	 * Package-visible so DoctorDeleteClickListener can reach it; every row's delete handler uses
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

	public DoctorFavoriteAdapter(Context context,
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
		DoctorViewHolder holder = null;
		// Inflate and look up child views only for a new row; a recycled row carries its holder in
		// its tag.
		if (convertView == null) {
			holder = new DoctorViewHolder();
			convertView = inflater.inflate(
					R.layout.my_collection_doctor_item_layout, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.levelText = (TextView) convertView.findViewById(R.id.level);
			holder.hospitalText = (TextView) convertView
					.findViewById(R.id.hospital);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.delete);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.content_layout);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}

		// The cast requires content_layout's parent in the doctor row layout to be a
		// RelativeLayout, or a ClassCastException follows.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout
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
		holder.nameText.setText(favorite.favorite_item.real_name);
		// Joined with a slash, so title "Chief" and department "Endocrinology" show as
		// "Chief/Endocrinology".
		holder.levelText.setText(favorite.favorite_item.title + "/"
				+ favorite.favorite_item.department);
		holder.hospitalText.setText(favorite.favorite_item.agency);
		// Without an avatar the image is cleared, so a recycled row does not keep the previous
		// doctor's picture.
		if (favorite.favorite_item.doctor.avatar != null)
			ImageLoader.display(context, holder.image,
					favorite.favorite_item.doctor.avatar.download_urls.big);
		else
			holder.image.setImageDrawable(null);

		// Attached on every call so a recycled row's button refers to its current favorite.
		holder.deleteButton.setOnClickListener(new DoctorDeleteClickListener(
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

	class DoctorViewHolder {
		public TextView nameText;
		public TextView levelText;
		public TextView hospitalText;
		public TextView deleteButton;
		public ImageView image;
		public RelativeLayout contentLayout;
	}
}
