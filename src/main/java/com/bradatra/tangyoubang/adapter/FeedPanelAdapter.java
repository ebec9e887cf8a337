/*
 * Shows feed panels as rows with an icon, name, latest activity text, last time and an unread
 * badge, all read from the FeedPanel at each position. addPanels appends and clear empties the
 * list, each followed by notifyDataSetChanged so the list redraws. Rows are recycled through a
 * FeedPanelViewHolder stored as the view's tag, so getView only inflates when no view is offered
 * for reuse.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FeedPanel;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class FeedPanelAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public, and also guarded against null by getCount and getPanel, which then report zero rows
	 * and a null panel.
	 */
	public List<FeedPanel> panels;
	
	@Override
	public Object getItem(int position) {
		return getPanel(position);
	}

	public FeedPanelAdapter(Context context) {
		this.context = context;
		panels = new ArrayList<FeedPanel>();
	}
	
	
	@Override
	public int getCount() {
		return panels == null ? 0 : panels.size();
	}
	
	public FeedPanel getPanel(int position) {
		return panels == null ? null : panels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedPanelViewHolder holder;
		if (convertView == null) {
			holder = new FeedPanelViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.feed_panel_item_layout, null);
			holder.icon = (ImageButton) convertView.findViewById(R.id.iv_feed_icon);
			holder.panelName = (TextView) convertView.findViewById(R.id.tv_feed_panel_name);
			holder.content = (TextView) convertView.findViewById(R.id.tv_feed_panel_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_feed_panel_time);
			holder.newFeedCount = (TextView)convertView.findViewById(R.id.tv_new_feed_num);
			convertView.setTag(holder);
		} else {
			holder = (FeedPanelViewHolder) convertView.getTag();
		}
		
		FeedPanel panel = getPanel(position);
		holder.panelName.setText(panel.panel_name);
		
		//名称和内容都有时显示“名称:内容”，否则显示其中不为空的一项
		if(panel.extra_context.activity_name != null && panel.extra_context.activity_content !=null){
			holder.content.setText(panel.extra_context.activity_name +":"
					+panel.extra_context.activity_content);
		}else{
			// Reached when at least one of the two is null; if both are null, the content text is
			// set to null.
			holder.content.setText(panel.extra_context.activity_name != null ? panel.extra_context.activity_name :panel.extra_context.activity_content );
		}
		
		
		// last_fire_time is read as seconds and scaled to milliseconds before formatting, e.g.
		// 12.5 gives 12500.
		holder.time.setText(DateUtils2.formatDateTime((long) (Double.valueOf(panel.last_fire_time).doubleValue() * 1000.0)));
		// The badge caps at two digits: 7 shows "7", 150 shows "99+", and zero or below hides it
		// with GONE so it takes no space.
		if(panel.news_count > 0){
			holder.newFeedCount.setVisibility(View.VISIBLE);
			if(panel.news_count > 99){
				holder.newFeedCount.setText("99+");
			}else{
				holder.newFeedCount.setText(""+panel.news_count);
			}
			
		}else{
			holder.newFeedCount.setVisibility(View.GONE);
		}
		// pannel_icon_id is used directly as a drawable resource id.
		holder.icon.setImageResource(panel.pannel_icon_id);
		return convertView;
	}
	
	/**
	 * Null is ignored; otherwise the panels are appended after the existing ones.
	 */
	public void addPanels(List<FeedPanel> panels) {
		if (panels != null) {
			this.panels.addAll(panels);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		if (panels != null) {
			panels.clear();
			this.notifyDataSetChanged();
		}
	}
	
	class FeedPanelViewHolder {
		public ImageButton icon;
		public TextView panelName;
		public TextView content;
		public TextView time;
		public TextView newFeedCount;
	}
}
