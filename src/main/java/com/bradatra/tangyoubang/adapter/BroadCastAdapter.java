/*
 * Binds BroadCast items to list rows showing an image, title, formatted creation time and content.
 * Images go through xUtils BitmapUtils with a maximum decode size. Each bound row gets a
 * BroadCastClickListener on its "more" area, which opens the detail screen for that broadcast. The
 * list is changed only by appending or clearing, and both refresh the view.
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

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.BroadCast;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class BroadCastAdapter extends BaseAdapter {

	/**
	 * Package-private so BroadCastClickListener can use it to start the detail activity.
	 */
	Context context;
	private LayoutInflater inflater;

	public List<BroadCast> broadCasts;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	public BroadCastAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		broadCasts = new ArrayList<BroadCast>();
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		BitmapSize max = new BitmapSize();
		// Bitmaps are decoded no larger than 270 by 110 dp, converted to pixels for the current
		// screen density.
		max.setHeight(AndroidUtils.dpToPx(context, 110.0F));
		max.setWidth(AndroidUtils.dpToPx(context, 270.0F));
		displayConfig.setBitmapMaxSize(max);
	}

	@Override
	public int getCount() {
		return broadCasts == null ? 0 : broadCasts.size();
	}

	public BroadCast getBroadCast(int position) {
		// A null list yields null here, but getCount then reports 0, so getView is not asked for
		// any row.
		return broadCasts == null ? null : broadCasts.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getBroadCast(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder item = null;

		if (convertView == null) {
			item = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.tangyou_broadcast_item_layout, null);

			item.imageView = (ImageView) convertView
					.findViewById(R.id.iv_broadcast_img);
			item.timeView = (TextView) convertView
					.findViewById(R.id.tv_broadcast_time);
			item.titleView = (TextView) convertView
					.findViewById(R.id.tv_broadcast_title);
			item.contentView = (TextView) convertView
					.findViewById(R.id.tv_broadcast_content);
			item.moreLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_more);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}

		final BroadCast broadCast = getBroadCast(position);

		// A row without image metadata shows the default icon, which also replaces the image a
		// recycled row may still show.
		if (broadCast.image_file != null
				&& broadCast.image_file.download_urls != null) {
			bitmapUtils.display(item.imageView,
					broadCast.image_file.download_urls.middle, displayConfig);
		} else {
			item.imageView.setImageResource(R.drawable.default_icon);
		}

		item.titleView.setText(broadCast.title);
		// created_time must be a numeric string, since Double.valueOf throws otherwise. It is
		// multiplied by 1000 and truncated to a long, so "1400000000.5" becomes 1400000000500.
		item.timeView
				.setText(DateUtils2.formatDateTime((long) (Double
						.valueOf(broadCast.created_time)
						.doubleValue() * 1000)));
		item.contentView.setText(broadCast.content);

		// A new listener is attached on every bind so that a recycled row opens the broadcast now
		// shown, not the one it held before.
		item.moreLayout.setOnClickListener(new BroadCastClickListener(this, broadCast));

		return convertView;
	}

	/**
	 * A null argument is ignored; new items go after the existing ones.
	 */
	public void addBroadCasts(List<BroadCast> broadCasts) {

		if (broadCasts != null) {
			this.broadCasts.addAll(broadCasts);
			this.notifyDataSetChanged();
		}
	}

	public void clearBroadCasts() {

		if (broadCasts != null) {
			this.broadCasts.clear();
			this.notifyDataSetChanged();
		}
	}

	class ViewHolder {

		public TextView timeView;
		public TextView titleView;
		public TextView contentView;
		public ImageView imageView;
		public RelativeLayout moreLayout;

	}

}
