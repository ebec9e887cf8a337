/*
 * Lists topics, one row each with a reply-status mark, the title and the post time, and reuses
 * rows through a TopicViewHolder kept in the view tag. Callers fill the list with addTopics and
 * empty it with clearTopics; neither refreshes the view.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Topic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
	private List<Topic> topics = new ArrayList<Topic>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private Context context;

	public MyQuestionAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Appends the topics one by one without refreshing the list; a null or empty list adds
	 * nothing, and the caller triggers notifyDataSetChanged so new rows show.
	 */
	public void addTopics(List<Topic> topics) {
		if (topics != null && topics.size() > 0) {
			for (Topic topic : topics) {
				this.topics.add(topic);
			}
		}
	}

	/**
	 * Also leaves the view unrefreshed.
	 */
	public void clearTopics() {
		topics.clear();
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int arg0) {
		return topics.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder;
		if (convertView == null) {
			holder = new TopicViewHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.adapter_my_question, null);
			holder.markView = (TextView) convertView
					.findViewById(R.id.txtMark);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.txtContent);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.txtDate);
			// Keeps the holder so reused rows skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		Topic topic = (Topic) getItem(position);
		// 根据Topic的special字段显示未回复、已回复
		if (topic.special.equals("20")) {
			holder.markView.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.markView.setText(R.string.no_reply);
		} else if (topic.special.equals("21")) {// 追问
			holder.markView.setTextColor(context.getResources().getColor(
					R.color.blue));
			holder.markView.setText(R.string.append_reply);
		} else {
			holder.markView.setTextColor(context.getResources().getColor(
					R.color.tu_gray));
			holder.markView.setText(R.string.already_reply);
		}
		// An empty title clears the text the recycled row already had.
		if (!TextUtils.isEmpty(topic.title)) {
			holder.contentView.setText(topic.title);
		} else {
			holder.contentView.setText("");
		}
		if (!TextUtils.isEmpty(topic.post_time)) {
			// post_time holds seconds, possibly fractional: "1400000000.5" becomes 1400000000500
			// ms for the Date.
			double time = Double.parseDouble(topic.post_time);
			Date date = new Date((long) (time * 1000));
			holder.dateView.setText(dateFormat.format(date));
		} else {
			// Clears a date left over from the recycled row's previous topic.
			holder.dateView.setText("");
		}
		return convertView;
	}

	private class TopicViewHolder {
		TextView markView;
		TextView contentView;
		TextView dateView;
	}

}
