/*
 * List adapter for feed entries in which someone liked one of the user's topics. Each row shows
 * the liker's avatar, rank level and display name, a fixed action label, a relative time and the
 * liked topic's title. addFeeds appends entries and clearFeeds empties them, and both refresh the
 * list. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息适配器
 * 
 * 
 */

public class LikeMeAdapter extends BaseAdapter {


	private Context context;

	private LayoutInflater inflater;

	/**
	 * The list is public, so callers can change it directly; such changes only show after a
	 * notifyDataSetChanged call.
	 */
	public List<NewsFeed> feeds;

	private BitmapUtils bitmapUtils;

	@Override
	public Object getItem(int position) {
		return getFeed(position);
	}

	public LikeMeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.feeds = new ArrayList<NewsFeed>();
		this.bitmapUtils = new BitmapUtils(context);
	}

	
	@Override
	public int getCount() {
		return feeds == null ? 0 : feeds.size();
	}

	public NewsFeed getFeed(int pos) {
		return feeds == null ? null: feeds.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public ImageView avatar;
		public ImageButton newMessageIcon;
		public TextView levelNum;
		public TextView userName;
		public TextView publishTime;
		public TextView actionText;
		public TextView likeContent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.like_me_item_layout, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_icon);
			holder.newMessageIcon = (ImageButton) convertView.findViewById(R.id.ib_new_message_icon);
			holder.levelNum = (TextView) convertView.findViewById(R.id.tv_level_num);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.publishTime = (TextView) convertView.findViewById(R.id.tv_publish_time);
			holder.actionText = (TextView) convertView.findViewById(R.id.tv_do_action);
			holder.likeContent = (TextView) convertView.findViewById(R.id.tv_like_content);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		NewsFeed feed = getFeed(position);
		// All three links of the avatar chain are checked before loading. If any is missing, the
		// default icon replaces whatever image a recycled row held.
		if (feed.actor.avatar != null && feed.actor.avatar.download_urls != null && feed.actor.avatar.download_urls.small != null) {
			ImageLoader.display(context, holder.avatar, feed.actor.avatar.download_urls.small);
		} else {
			holder.avatar.setImageResource(R.drawable.default_icon);
		}
		holder.levelNum.setText(feed.actor.rank_level);
		// display_name is reached through a cast to User, so feed.actor must be a User at runtime.
		holder.userName.setText(((User)feed.actor).display_name);
		
		holder.actionText.setText("赞了我的话题");
		// time is a string of seconds that is scaled to milliseconds before truncating, so the
		// fraction is kept: "1400000000.25" gives 1400000000250.
		holder.publishTime.setText(DateUtils2.formatRelativeTime((long)(Double.valueOf(feed.time) * 1000)));
		holder.likeContent.setText(feed.like.like_item.title);

		return convertView;
	}

	public void addFeeds(List<NewsFeed> feeds) {
		if (feeds != null) {
			this.feeds.addAll(feeds);
			notifyDataSetChanged();
		}
	}

	
	public void clearFeeds() {
		if (feeds != null) {
			this.feeds.clear();
			notifyDataSetChanged();
		}
	}

}
