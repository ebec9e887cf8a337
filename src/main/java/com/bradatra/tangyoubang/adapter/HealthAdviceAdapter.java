/*
 * Shows doctor advice entries held as maps, one text row each from
 * adapter_health_monthly_doctor_advices. The text is read through JsonUtils.getString under the
 * key "content". Entries are appended by addMaps, which notifies the list. Because maps is public,
 * callers can also change it directly, and such changes send no notification.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthAdviceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public List<HashMap<String, Object>> maps;
	@Override
	public Object getItem(int position) {
		return getMap(position);
	}
	
	public HealthAdviceAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		maps = new ArrayList<HashMap<String,Object>>();
	}
	@Override
	public int getCount() {
		return maps == null ? 0 : maps.size();
	}

	public HashMap<String, Object> getMap(int position) {
		// Returns null only when the list itself is null. Otherwise an out-of-range position
		// throws, just as List.get does.
		return maps == null ? null : maps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdviceViewHolder viewHolder= null;
		// New rows are inflated and cached in a holder. Recycled rows reuse the holder from their
		// tag.
		if(convertView==null){
			viewHolder = new AdviceViewHolder();
			convertView = inflater.inflate(R.layout.adapter_health_monthly_doctor_advices, null);
			viewHolder.adviceContent = (TextView)convertView.findViewById(R.id.tv_advice_content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (AdviceViewHolder) convertView.getTag();
		}
		
		HashMap<String, Object> map = maps.get(position);
		// The advice text is set on every bind, so recycled rows always show the current entry.
		viewHolder.adviceContent.setText(JsonUtils.getString(map, "content"));
		return convertView;	
	}
	
	/**
	 * Null input is ignored. Any non-null list is appended and the list is redrawn.
	 */
	public void addMaps(List<HashMap<String, Object>> list) {
		if (list != null) {
			maps.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	class AdviceViewHolder {
		public TextView adviceContent;
	}
}
