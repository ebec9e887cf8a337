/*
 * Supplies the rows of a list of topic posts. Each row is inflated from adapter_topic once, and
 * its views are cached in a TopicViewHolder stored as the row's tag so recycled rows skip the
 * lookups. Topics pile up through addTopics, which notifies the list, and clear empties the
 * backing list. Binding a row fills in the poster's avatar or a default icon, the nickname, a rank
 * capped at "99+", the title, the formatted post time, the reply count and a digest marker. It
 * also hooks the avatar to a TopicAvatarClickListener, which reads this adapter's context.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicAdapter extends BaseAdapter {

	/**
	 * Package-visible so TopicAvatarClickListener can read it to build and start its Intent.
	 */
	Context context;
	private List<Topic> topics = new ArrayList<Topic>();
	private BitmapUtils bitmapUtils;

	public CircleTopicAdapter(Context context) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	/**
	 * Null or empty input returns before notifying, so the list is not redrawn when nothing was
	 * added.
	 */
	public void addTopics(List<Topic> addedTopics) {
		if (addedTopics == null || addedTopics.size() == 0) {
			return;
		} else {
			topics.addAll(addedTopics);
			notifyDataSetChanged();
		}
	}

	/**
	 * Only the backing list is emptied here, and no change notification is sent.
	 */
	public void clear() {
		topics.clear();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder topicViewHoler = null;

		// A null convertView means a brand-new row, so the layout is inflated and its views are
		// looked up once. A recycled row gets its cached holder back from the tag.
		if (convertView == null) {
			topicViewHoler = new TopicViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_topic, null);

			topicViewHoler.avatar = (ImageView) convertView
					.findViewById(R.id.imgHead);
			topicViewHoler.level = (TextView) convertView
					.findViewById(R.id.tv_level_num);
			topicViewHoler.nickName = (TextView) convertView
					.findViewById(R.id.txtNickName);
			topicViewHoler.content = (TextView) convertView
					.findViewById(R.id.txtContent);
			topicViewHoler.time = (TextView) convertView
					.findViewById(R.id.txtTime);
			topicViewHoler.replyCount = (TextView) convertView
					.findViewById(R.id.txtReplayCount);
			topicViewHoler.digestButton = (ImageButton) convertView
					.findViewById(R.id.ib_digeste);
			convertView.setTag(topicViewHoler);
		} else {
			topicViewHoler = (TopicViewHolder) convertView.getTag();
		}

		Topic topic = (Topic) getItem(position);

		// Any missing link in post_actor, then avatar, then download_urls, or an empty middle URL,
		// falls back to default_icon. Setting the default explicitly matters because a recycled
		// row would otherwise keep the previous topic's avatar.
		if (topic.post_actor != null && topic.post_actor.avatar != null) {
			if (topic.post_actor.avatar.download_urls != null) {
				if (!TextUtils.isEmpty(topic.post_actor.avatar.download_urls.middle)) {
					bitmapUtils.display(topicViewHoler.avatar,
							topic.post_actor.avatar.download_urls.middle);
				} else {
					topicViewHoler.avatar
							.setImageResource(R.drawable.default_icon);
				}
			} else {
				topicViewHoler.avatar
						.setImageResource(R.drawable.default_icon);
			}
		} else {
			topicViewHoler.avatar.setImageResource(R.drawable.default_icon);
		}

		// A fresh listener is made on every bind so it captures this position's topic. A recycled
		// view therefore never opens the profile of the topic it showed before.
		topicViewHoler.avatar
				.setOnClickListener(new TopicAvatarClickListener(this, topic));

		topicViewHoler.nickName.setText(((User) topic.post_actor).display_name);

		topicViewHoler.level.setVisibility(View.VISIBLE);
		// rank_level is a numeric string that is parsed only for the cap. For example "150" shows
		// "99+", while "42" is shown as given. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if (Integer.valueOf(topic.post_actor.rank_level) > 99) {
			topicViewHoler.level.setText("99+");
		} else {
			topicViewHoler.level.setText(topic.post_actor.rank_level);
		}
		topicViewHoler.content.setText(topic.title);

		if (topic.post_time != null) {
			// post_time is a string of seconds, possibly fractional, and is turned into
			// milliseconds before formatting. For example "1.5" becomes 1500 ms. A missing time
			// clears the text so a recycled row shows no stale value.
			topicViewHoler.time.setText(DateUtils2.formatDateTime((long) (Double.valueOf(topic.post_time) * 1000)));
		} else {
			topicViewHoler.time.setText("");
		}
		topicViewHoler.replyCount.setText(topic.reply_count);
		
		// A digest_level above zero shows the digest button. Otherwise GONE removes it and the
		// space it takes.
		if (topic.digest_level > 0){
			topicViewHoler.digestButton.setVisibility(View.VISIBLE);
		} else {
			topicViewHoler.digestButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	class TopicViewHolder {
		ImageView avatar;
		TextView level;
		TextView nickName;
		TextView content;
		TextView time;
		TextView replyCount;
		ImageButton digestButton;
	}
}
