/*
 * Lists monthly health reports held as raw JSON-style maps, reading each field by key through
 * JsonUtils rather than through a model class. Each row shows a title built from the report's year
 * and month, the doctor's display name from a nested doctor map, and the send date string.
 * addReports appends and clear empties the list, each calling notifyDataSetChanged.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthReportAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each map is one report; the keys read are year, month and send_date, plus the nested doctor
	 * map.
	 */
	public List<HashMap<String, Object>> reports;
	
	@Override
	public Object getItem(int position) {
		return getReport(position);
	}

	public HealthReportAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		reports = new ArrayList<HashMap<String, Object>>();
	}
	
	
	@Override
	public int getCount() {
		return reports == null ? 0 : reports.size();
	}
	
	public HashMap<String, Object> getReport(int position) {
		return reports == null ? null : reports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HealthReportViewHolder holder;
		if (convertView == null) {
			holder = new HealthReportViewHolder();

			convertView = inflater.inflate(R.layout.layout_health_monthly_report, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_mothly_report_title);
			holder.actor = (TextView) convertView.findViewById(R.id.tv_mothly_report_actor);
			holder.time = (TextView) convertView.findViewById(R.id.tv_mothly_report_time);
			holder.readIcon = (ImageView) convertView.findViewById(R.id.iv_is_read_icon);
			convertView.setTag(holder);
		} else {
			holder = (HealthReportViewHolder) convertView.getTag();
		}

		HashMap<String, Object> report = reports.get(position);
		// Year and month are read as ints and joined with fixed Chinese text, so year Y and month
		// M give "Y年M月" followed by the fixed report suffix.
		holder.title.setText(JsonUtils.getInt(report, "year")+"年"+JsonUtils.getInt(report, "month")+"月健康评估报告");	
		
		// The doctor entry is itself a map, and its display_name becomes the actor line.
		HashMap<String, Object> actor = JsonUtils.getHashMap(report, "doctor");
		holder.actor.setText(JsonUtils.getString(actor, "display_name"));
		// send_date is shown exactly as stored, with no date formatting.
		holder.time.setText(JsonUtils.getString(report, "send_date"));
		
		return convertView;
	}

	/**
	 * Null is ignored; otherwise the reports are appended after the existing ones.
	 */
	public void addReports(List<HashMap<String, Object>> reports) {
		if (reports != null) {
			this.reports.addAll(reports);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		if (reports != null) {
			reports.clear();
			this.notifyDataSetChanged();
		}
	}
	
	class HealthReportViewHolder {
		public TextView title;
		public TextView actor;
		public TextView time;
		public ImageView readIcon;
	}
}
