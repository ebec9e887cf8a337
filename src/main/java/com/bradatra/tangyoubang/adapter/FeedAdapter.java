/*
 * Turns news-feed entries into rows that show the actor's avatar, level and name, a formatted
 * publish time, and a body whose text and image depend on the entry's verb. addFeeds appends
 * entries and clear removes them, and each triggers notifyDataSetChanged; getView reads entries
 * through getFeed. Avatars load through ImageLoader, while body images load through one xUtils
 * BitmapUtils per adapter, with a size-capped display config used for post attachments.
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
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public, so callers can read or change it directly; only addFeeds and clear call
	 * notifyDataSetChanged for them.
	 */
	public List<NewsFeed> feeds;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	public FeedAdapter(Context context) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.feeds = new ArrayList<NewsFeed>();
		// Created once per adapter, so every row's body image shares the same loader.
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		// Caps decoded attachment images at 238 by 110 dp, converted to pixels by
		// AndroidUtils.dpToPx; only verbs 9 and 10 pass this config.
		BitmapSize bitmapMaxSize = new BitmapSize();
		bitmapMaxSize.setHeight(AndroidUtils.dpToPx(context, 110));
		bitmapMaxSize.setWidth(AndroidUtils.dpToPx(context, 238));
		displayConfig.setBitmapMaxSize(bitmapMaxSize);

	}

	@Override
	public int getCount() {

		return feeds == null ? 0 : feeds.size();
	}

	@Override
	public Object getItem(int position) {

		return getFeed(position);
	}

	public NewsFeed getFeed(int position) {

		// Returns null only when the list itself is null; an out-of-range position throws.
		return feeds == null ? null : feeds.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.my_attention_item_layout, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_friend_icon);
			holder.levelNum = (TextView) convertView.findViewById(R.id.tv_level_num);
			holder.friendName = (TextView) convertView.findViewById(R.id.tv_friend_name);
			holder.publishTime = (TextView) convertView.findViewById(R.id.tv_publish_last_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_dynamic_content);
			holder.dynamicImage = (ImageView) convertView.findViewById(R.id.iv_dynamic_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Uses the small avatar URL and falls back to the default icon when any link in the chain
		// is null, which also replaces a recycled row's old avatar.
		NewsFeed c = getFeed(position);
		// 头像
		if (c.target_actor.avatar != null && c.target_actor.avatar.download_urls != null
				&& c.target_actor.avatar.download_urls.small != null) {
			ImageLoader.display(context, holder.avatar, c.target_actor.avatar.download_urls.small);
		} else {

			holder.avatar.setImageResource(R.drawable.default_icon);
		}

		holder.levelNum.setText(c.target_actor.rank_level);
		holder.friendName.setText(((User) c.target_actor).display_name);

		// The time string is parsed as a possibly fractional number of seconds and scaled to
		// milliseconds, so "12.5" becomes 12500 before formatting.
		holder.publishTime.setText(DateUtils2.formatDateTime((long) (Double.valueOf(c.time) * 1000)));
		// Text and image are reset before the verb branches so a recycled row keeps nothing from
		// another entry; a verb with no branch below shows empty text and keeps the image
		// visibility the row had before.
		holder.contentText.setText("");
		holder.dynamicImage.setImageBitmap(null);
		// 按动态类型(verb)显示内容和图片
		if (getFeed(position).verb == 12) {
			// Verbs 12 and 18 join name, content and by-name with nothing between them; verb 6
			// below instead puts a colon between name and content.
			holder.contentText.setText(String.format("%s%s%s", c.activity_name, c.activity_content, c.activity_by_name));
			holder.dynamicImage.setVisibility(View.GONE);
		} else if (getFeed(position).verb == 6) {
			holder.contentText.setText(String.format("%s:%s", c.activity_name, c.activity_content));
			holder.dynamicImage.setVisibility(View.GONE);
		} else if (getFeed(position).verb == 18) {

			holder.contentText.setText(String.format("%s%s%s", c.activity_name, c.activity_content, c.activity_by_name));
			holder.dynamicImage.setVisibility(View.GONE);
		} else if (getFeed(position).verb == 15) {

			// Verbs 13 to 16 share one layout: name and content run together, and the image shows
			// the group's middle-size icon, or the default icon when its metadata or URLs are
			// missing.
			holder.contentText.setText(String.format("%s%s", c.activity_name, c.activity_content));
			holder.dynamicImage.setVisibility(View.VISIBLE);
			if (c.group.icon_file_meta != null && c.group.icon_file_meta.download_urls != null) {
				bitmapUtils.display(holder.dynamicImage, c.group.icon_file_meta.download_urls.middle);
			} else {
				holder.dynamicImage.setImageResource(R.drawable.default_icon);
			}

		} else if (getFeed(position).verb == 16) {

			holder.contentText.setText(String.format("%s%s", c.activity_name, c.activity_content));
			holder.dynamicImage.setVisibility(View.VISIBLE);
			if (c.group.icon_file_meta != null && c.group.icon_file_meta.download_urls != null) {
				bitmapUtils.display(holder.dynamicImage, c.group.icon_file_meta.download_urls.middle);
			} else {
				holder.dynamicImage.setImageResource(R.drawable.default_icon);
			}

		} else if (getFeed(position).verb == 13) {

			holder.contentText.setText(String.format("%s%s", c.activity_name, c.activity_content));
			holder.dynamicImage.setVisibility(View.VISIBLE);
			if (c.group.icon_file_meta != null && c.group.icon_file_meta.download_urls != null) {
				bitmapUtils.display(holder.dynamicImage, c.group.icon_file_meta.download_urls.middle);
			} else {
				holder.dynamicImage.setImageResource(R.drawable.default_icon);
			}

		} else if (getFeed(position).verb == 14) {

			holder.contentText.setText(String.format("%s%s", c.activity_name, c.activity_content));
			holder.dynamicImage.setVisibility(View.VISIBLE);
			if (c.group.icon_file_meta != null && c.group.icon_file_meta.download_urls != null) {
				bitmapUtils.display(holder.dynamicImage, c.group.icon_file_meta.download_urls.middle);
			} else {
				holder.dynamicImage.setImageResource(R.drawable.default_icon);
			}

		} else if (getFeed(position).verb == 7) {

			// The image view is made visible but nothing is loaded into it, so it keeps the bitmap
			// cleared before the branches.
			holder.contentText.setText(c.topic.title);
			holder.dynamicImage.setVisibility(View.VISIBLE);

		} else if (getFeed(position).verb == 9) {

			// Verb 9 shows the post message with the attachment's big URL; verb 10 below shows the
			// activity content with the middle URL; both decode within the size cap.
			holder.contentText.setText(c.post.message);
			holder.dynamicImage.setVisibility(View.VISIBLE);
			// Only the first file_meta entry is used. An empty list shows the default icon.
			if (c.post.file_meta != null && !c.post.file_meta.isEmpty() && c.post.file_meta.get(0) != null
					&& c.post.file_meta.get(0).download_urls != null) {
				bitmapUtils.display(holder.dynamicImage, c.post.file_meta.get(0).download_urls.big, displayConfig);
			} else {
				holder.dynamicImage.setImageResource(R.drawable.default_icon);
			}

		} else if (getFeed(position).verb == 10) {

			holder.contentText.setText(c.activity_content);
			holder.dynamicImage.setVisibility(View.VISIBLE);
			if (c.post.file_meta != null && !c.post.file_meta.isEmpty() && c.post.file_meta.get(0) != null
					&& c.post.file_meta.get(0).download_urls != null) {
				bitmapUtils
						.display(holder.dynamicImage, c.post.file_meta.get(0).download_urls.middle, displayConfig);
			} else {
				holder.dynamicImage.setImageResource(R.drawable.default_icon);
			}

		}

		return convertView;
	}

	class ViewHolder {

		public ImageView avatar;
		public TextView levelNum;
		public TextView friendName;
		public TextView publishTime;
		public TextView contentText;
		public ImageView dynamicImage;
	}

	// 添加数据
	public void addFeeds(List<NewsFeed> incomes) {

		// Null input is ignored; otherwise entries are appended after existing ones without a
		// duplicate check.
		if (incomes != null) {
			this.feeds.addAll(incomes);
			this.notifyDataSetChanged();
		}

	}

	// 清除数据
	public void clear() {

		if (feeds != null) {

			this.feeds.clear();
			this.notifyDataSetChanged();
		}
	}
}
