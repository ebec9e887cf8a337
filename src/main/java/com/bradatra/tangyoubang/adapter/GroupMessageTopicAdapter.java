/*
 * Shows group topics as rows: poster avatar, level and name, post time, title, group name and the
 * group's creation time, reply count and a digest marker. Each row reads one Topic from the public
 * topics list. addTopics appends and clear empties the list, both calling notifyDataSetChanged.
 * The constructor also prepares a BitmapUtils and a display config with a maximum bitmap size of
 * 238 by 110 dp. Rows are recycled through a TopicViewHolder stored as the view's tag.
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
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: Topic的适配器
 */
public class GroupMessageTopicAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public; getCount and getTopic treat null as no rows and no topic.
	 */
	public List<Topic> topics;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}

	public GroupMessageTopicAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		topics = new ArrayList<Topic>();
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		// Height and width are given in dp and converted to pixels by AndroidUtils.dpToPx, then
		// set as the config's upper bound on decoded bitmap size.
		BitmapSize size = new BitmapSize();
		size.setHeight(AndroidUtils.dpToPx(context, 110.0F));
		size.setWidth(AndroidUtils.dpToPx(context, 238.0F));
		displayConfig.setBitmapMaxSize(size);
	}
	
	
	@Override
	public int getCount() {
		return topics == null ? 0 : topics.size();
	}
	
	public Topic getTopic(int position) {
		return topics == null ? null : topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder;
		if (convertView == null) {
			holder = new TopicViewHolder();

			convertView = inflater.inflate(R.layout.group_message_item_layout, null);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
			holder.newMessageIcon = (ImageButton) convertView.findViewById(R.id.ib_new_message_icon);
			holder.levelNum = (TextView) convertView.findViewById(R.id.tv_level_num);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.publishTime = (TextView) convertView.findViewById(R.id.tv_publish_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_group_dynamic_content);
			holder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.groupCreateTime = (TextView) convertView.findViewById(R.id.tv_group_create_time);
			holder.replyCount = (TextView) convertView.findViewById(R.id.tv_reply_count);
			holder.digestIcon = (ImageButton) convertView.findViewById(R.id.ib_icon_digester);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		Topic topic = getTopic(position);
		
		// Each link in the chain is checked, so a missing avatar, URL set or big URL falls back to
		// the bundled default icon instead of throwing. Because rows are recycled, the else branch
		// also resets a reused row that would otherwise keep the previous poster's picture.
		if(topic.post_actor.avatar != null && topic.post_actor.avatar.download_urls != null && topic.post_actor.avatar.download_urls.big != null){
			ImageLoader.display(context, holder.userIcon, topic.post_actor.avatar.download_urls.big);
		}else{
			holder.userIcon.setImageResource(R.drawable.default_icon);
		}
		
		holder.levelNum.setText(topic.post_actor.rank_level);
		// post_actor is cast to User to read display_name.
		holder.userName.setText(((User) topic.post_actor).display_name);
		// post_time is read as seconds and multiplied by 1000 to get milliseconds, e.g. 60.0 gives
		// 60000, before DateUtils2 formats it as a relative time.
		holder.publishTime.setText(DateUtils2.formatRelativeTime((long) (Double.valueOf(topic.post_time).doubleValue() * 1000.0)));
		holder.content.setText(topic.title);
		
		holder.groupName.setText(topic.group.group_name);
		// The group's creation time gets the same seconds-to-milliseconds conversion.
		holder.groupCreateTime.setText(DateUtils2.formatRelativeTime((long) (Double.valueOf(topic.group.created_time).doubleValue() * 1000.0)));
		
		holder.replyCount.setText(topic.reply_count);
		
		// Any digest_level above zero shows the marker; zero or below hides it with GONE.
		if(topic.digest_level>0){
			holder.digestIcon.setVisibility(View.VISIBLE);
		}else{
			holder.digestIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Null is ignored; otherwise the topics are appended after the current ones.
	 */
	public void addTopics(List<Topic> Topics) {
		if (Topics != null) {
			this.topics.addAll(Topics);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		if (topics != null) {
			topics.clear();
			this.notifyDataSetChanged();
		}
	}
	
	class TopicViewHolder {
		public ImageView userIcon;
		public ImageButton newMessageIcon;
		public TextView levelNum;
		public TextView userName;
		public TextView publishTime;
		public TextView content;
		public TextView groupName;
		public TextView groupCreateTime;
		public TextView replyCount;
		public ImageButton digestIcon;
	}

}
