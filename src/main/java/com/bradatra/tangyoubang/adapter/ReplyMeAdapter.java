/*
 * Lists reply notifications from a list of NewsFeed items. Callers append pages with addFeeds and
 * reset with clearFeeds, and each refreshes the view. For each row, getView shows the replier's
 * avatar, rank level and name, a fixed action label, the reply time, the reply message, and a
 * marker when the reply carries a file.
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

public class ReplyMeAdapter extends BaseAdapter
{
	/**
	 * Public, so it can be swapped from outside; getCount treats null as an empty list.
	 */
	public List<NewsFeed> feeds;
	
	private Context context;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	
	public ReplyMeAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		feeds = new ArrayList<NewsFeed>();
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount()
	{
		return feeds == null ? 0 : feeds.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getFeed(position);
	}

	public NewsFeed getFeed(int position)
	{
		return feeds == null ? null : feeds.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		class ReplyMeViewHolder
		{
			public ImageView avatar;
			public ImageButton newMessageIcon;
			public TextView levelNum;
			public TextView doAction;
			public TextView userName;
			public TextView publishTime;
			public TextView likeContent;
			public ImageButton imageIcon;
		}
		
		ReplyMeViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ReplyMeViewHolder();
			convertView = inflater.inflate(R.layout.reply_me_item_layout, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_icon);
			holder.newMessageIcon = (ImageButton) convertView.findViewById(R.id.ib_new_message_icon);
			holder.levelNum = (TextView) convertView.findViewById(R.id.tv_level_num);
			holder.doAction = (TextView) convertView.findViewById(R.id.tv_do_action);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.publishTime = (TextView) convertView.findViewById(R.id.tv_publish_time);
			holder.likeContent = (TextView) convertView.findViewById(R.id.tv_like_content);
			holder.imageIcon = (ImageButton) convertView.findViewById(R.id.ib_img_icon);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ReplyMeViewHolder) convertView.getTag();
		}
		NewsFeed feed = getFeed(position);
		// Any missing link from avatar to the big URL falls back to default_icon; otherwise
		// ImageLoader fetches the big-size image.
		if (feed.actor.avatar == null || feed.actor.avatar.download_urls == null
				|| feed.actor.avatar.download_urls.big == null)
		{
			holder.avatar.setImageResource(R.drawable.default_icon);
		}
		else
		{
			ImageLoader.display(context, holder.avatar, feed.actor.avatar.download_urls.big);
		}
		holder.levelNum.setText(feed.actor.rank_level);
		// actor is cast to User to reach display_name; the empty-string prefix turns the value
		// into a String, so a null name shows as the text null.
		holder.userName.setText("" + ((User) feed.actor).display_name);
		holder.doAction.setText("回复了我");
		// feed.time holds seconds; multiplying by 1000 as a double keeps fractions before the
		// cast, so "1400000000.25" becomes 1400000000250 milliseconds, which is then passed to
		// formatRelativeTime.
		holder.publishTime.setText(DateUtils2.formatRelativeTime((long)(1000 * Double.valueOf(feed.time))));
		holder.likeContent.setText(feed.post.message);
		// The marker is set both ways on every bind, so a reused row never keeps the marker of the
		// previous reply.
		if(feed.post.file_meta != null)
		{
			holder.imageIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.imageIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Null leaves the list untouched and skips the refresh.
	 */
	public void addFeeds(List<NewsFeed> tempFeeds)
	{
		if(tempFeeds != null)
		{
			feeds.addAll(tempFeeds);
			notifyDataSetChanged();
		}
	}
	
	public void clearFeeds()
	{
		if(feeds != null)
		{
			feeds.clear();
			notifyDataSetChanged();
		}
	}
}
