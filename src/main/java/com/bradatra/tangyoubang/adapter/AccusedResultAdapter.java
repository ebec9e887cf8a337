/*
 * List adapter that shows topics as rows holding a title and a formatted post time. addTopics
 * appends rows and clearTopics empties them, and both refresh the list. getView reuses inflated
 * rows through a ViewHolder kept in the view's tag.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 被打脸 话题结果列表
 * 
 *
 */
public class AccusedResultAdapter extends BaseAdapter {
	
	private Context context;

	private LayoutInflater inflater;

	public List<Topic> items;

	private BitmapUtils bitmapUtils;

	
	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}
	public AccusedResultAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<Topic>();
		this.bitmapUtils = new BitmapUtils(context);
	}

	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns null only when the list field is null; a position outside the list still throws from
	 * get.
	 */
	public Topic getTopic(int pos) {
		return items == null ? null: items.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView resultContent;
		public TextView time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and view lookup happen only for a new row; a recycled row takes its holder
		// back from the tag, so the holder fields must match the layout's ids.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.adapter_accused_sugar_result, null);
			holder.resultContent = (TextView) convertView.findViewById(R.id.tv_result_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		Topic topic = getTopic(position);
		holder.resultContent.setText(topic.title);
		// post_time is a string of seconds that may have a fraction. It is parsed and truncated to
		// whole seconds before scaling to milliseconds, so "1400000000.7" becomes 1400000000000.
		holder.time.setText(DateUtils2.formatDateTime((long) Double.parseDouble(topic.post_time) * 1000L));
		return convertView;
	}

	public void addTopics(List<Topic> feeds) {
		if (feeds != null) {
			this.items.addAll(feeds);
			notifyDataSetChanged();
		}
	}

	public void clearTopics() {
		if (items != null) {
			this.items.clear();
			notifyDataSetChanged();
		}
	}
	
}
