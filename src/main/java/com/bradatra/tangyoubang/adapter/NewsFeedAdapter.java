/*
 * Turns a list of NewsFeed activity records into rows of the personal dynamics layout. Callers
 * fill the shared feeds list through addFeeds and empty it through clearFeeds, and each refreshes
 * the list view. getView then resets every widget of the row and fills it according to the feed's
 * numeric verb, choosing the icon, title, time, content, an optional group image and an optional
 * quoted parent post. Verbs not handled leave the row blank.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedAdapter extends BaseAdapter
{
	/**
	 * Public and mutable, so outside code may replace it; getCount reports 0 when it is null.
	 */
	public List<NewsFeed> feeds;
	
	private Context context;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;
	
	public NewsFeedAdapter(Context context)
	{
		this.context = context;
		// Built once per adapter, so every row shares one inflater and one BitmapUtils loader.
		inflater = LayoutInflater.from(context);
		feeds = new ArrayList<NewsFeed>();

		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		BitmapSize bitmapSize = new BitmapSize();
		bitmapSize.setHeight(AndroidUtils.dpToPx(context, 110.0F));
		bitmapSize.setWidth(AndroidUtils.dpToPx(context, 238.0F));
		displayConfig.setBitmapMaxSize(bitmapSize);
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
		// Declared locally, yet it is still one class for all calls, so the holder cast on a
		// recycled view stays valid.
		class NewsFeedViewHolder
		{
			public ImageButton icon;
			public TextView title;
			public TextView time;
			public LinearLayout contentLayout;
			public TextView content;
			public ImageView image;
			public TextView replyName;
			public TextView replyContent;
			public LinearLayout replyLayout;
		}
		NewsFeedViewHolder holder = null;
		if (convertView == null)
		{
			holder = new NewsFeedViewHolder();
			convertView = inflater.inflate(R.layout.adapter_personal_dynamic_layout, null);
			holder.icon = (ImageButton) convertView.findViewById(R.id.ib_personal_dynamic_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_personal_dynamic_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_dynamic_publish_time);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_personal_dynamic_content);
			holder.content = (TextView) convertView.findViewById(R.id.tv_personal_dynamic_content);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_dynamic_image);
			holder.replyName = (TextView) convertView.findViewById(R.id.dy_beiNickName);
			holder.replyContent = (TextView) convertView.findViewById(R.id.dy_beiContent);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.dy_reback);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NewsFeedViewHolder) convertView.getTag();
		}
		// Every field is reset before the verb branches, so a reused row never keeps the icon,
		// image, texts or quoted reply of the feed it showed before, and a verb that matches no
		// branch yields an empty row.
		holder.replyLayout.setVisibility(View.INVISIBLE);
		holder.replyName.setText("");
		holder.replyContent.setText("");
		holder.icon.setVisibility(View.GONE);
		holder.title.setText("");
		holder.time.setText("");
		holder.content.setText("");
		holder.image.setVisibility(View.GONE);
		NewsFeed feed = getFeed(position);
		// feed.time is in seconds
		if (feed.verb == 7)
		{
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_pulish_topic);
			holder.title.setText(feed.activity_title);
			// The cast applies to the parsed double before the multiply, so fractional seconds are
			// dropped: "1400000000.7" becomes 1400000000, then 1400000000000 milliseconds.
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			holder.content.setText(feed.activity_content);
		}else if(feed.verb == 13){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_add_group);
			holder.image.setVisibility(View.VISIBLE);
			// Falls back to default_icon when the group has no icon metadata or no download URLs;
			// otherwise BitmapUtils loads the middle-size URL.
			if(feed.group.icon_file_meta == null || feed.group.icon_file_meta.download_urls == null)
			{
				holder.image.setImageResource(R.drawable.default_icon);
			}
			else
			{
				bitmapUtils.display(holder.image, feed.group.icon_file_meta.download_urls.middle);
			}
			holder.title.setText(feed.activity_title);
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			// String concatenation joins the three parts without separators, and a null part
			// appears as the text null.
			holder.content.setText(feed.activity_by_name + feed.activity_content + feed.activity_name);
		}else if(feed.verb == 6){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_fitness_task);
			holder.title.setText(feed.activity_title);
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			holder.content.setText(feed.activity_content);
		}else if(feed.verb == 9){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_pulish_post_or_reply);
			holder.title.setText(feed.activity_title);
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			holder.content.setText(feed.activity_content);
			  // Only a post that has a parent shows the quoted box; INVISIBLE rather than GONE
			  // keeps the box's space reserved either way, so the row height does not change.
			  if (feed.post != null && feed.post.parent_post != null)
	            {
	                holder.replyLayout.setVisibility(View.VISIBLE);
	                holder.replyName.setText(feed.post.parent_post.post_actor_display_name);
	                holder.replyContent.setText(feed.post.parent_post.message);
	                holder.replyLayout.setBackgroundColor(Color.WHITE);
	            }
	            else
	            {
	                holder.replyLayout.setVisibility(View.INVISIBLE);
	                holder.replyName.setText("");
	                holder.replyContent.setText("");
	            }
		}else if(feed.verb == 18){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_everyone_like);
			// This verb uses a fixed title string rather than activity_title, and puts the actor
			// name after the content.
			holder.title.setText("赞");
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			holder.content.setText(feed.activity_content + feed.activity_by_name);
		}else if(feed.verb == 12){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_pulish_topic);
			holder.title.setText(feed.activity_title);
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			// Unlike verb 13, the order here is activity_name, then content, then
			// activity_by_name.
			holder.content.setText(feed.activity_name + feed.activity_content + feed.activity_by_name);
		}else if(feed.verb == 10){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_pulish_post_or_reply);
			holder.title.setText(feed.activity_title);
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			holder.content.setText(feed.activity_content);
			// Same quoted-parent handling as verb 9: shown on white when feed.post and its
			// parent_post exist, otherwise hidden with its texts cleared.
			if (feed.post != null && feed.post.parent_post != null)
            {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.replyName.setText(feed.post.parent_post.post_actor_display_name);
                holder.replyContent.setText(feed.post.parent_post.message);
                holder.replyLayout.setBackgroundColor(Color.WHITE);
            }
            else
            {
                holder.replyLayout.setVisibility(View.INVISIBLE);
                holder.replyName.setText("");
                holder.replyContent.setText("");
            }
			
		}else if(feed.verb == 10){
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.icon_pulish_topic);
			holder.title.setText(feed.activity_title);
			holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(feed.time) * 1000L));
			holder.content.setText(feed.activity_content);
			
		}

		
		
		
		return convertView;
	}
	
	/**
	 * A null list is ignored without a refresh; otherwise the items are appended after the
	 * existing ones, so each new page goes to the end.
	 */
	public void addFeeds(List<NewsFeed> tempFeeds)
	{
		if(tempFeeds != null)
		{
			feeds.addAll(tempFeeds);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Empties the list in place, keeping the same list object, and asks the view to redraw.
	 */
	public void clearFeeds()
	{
		if(feeds != null)
		{
			feeds.clear();
			notifyDataSetChanged();
		}
	}
}
