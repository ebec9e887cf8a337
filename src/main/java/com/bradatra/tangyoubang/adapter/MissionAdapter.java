/*
 * Supplies a list view with one row per Mission, showing its template's name, send_period and
 * send_time. addMissions appends to the backing list and clearMissions empties it, and each
 * notifies the view; getView reuses rows by storing a MissionViewHolder in the inflated view's
 * tag.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Mission;

import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends BaseAdapter {

	private List<Mission> missions;

	private Context context;

	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getMission(position);
	}

	public MissionAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.missions = new ArrayList<Mission>();
	}

	@Override
	public int getCount() {
		return missions == null ? 0 : missions.size();
	}

	public Mission getMission(int position) {
		return missions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MissionViewHolder holder;
		if (convertView == null) {
			holder = new MissionViewHolder();

			convertView = inflater.inflate(R.layout.task_metion_item_layout, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.task_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.custom_time);
			holder.subTitleView = (TextView) convertView.findViewById(R.id.sub_title);

			// Storing the holder in the tag lets a recycled row skip the findViewById lookups on
			// its next bind.
			convertView.setTag(holder);

		} else {
			holder = (MissionViewHolder) convertView.getTag();
		}

		Mission mission = getMission(position);

		// mission.template must be non-null; timeView takes send_period and subTitleView takes
		// send_time.
		holder.titleView.setText(mission.template.name);
        holder.timeView.setText(mission.template.send_period);
        holder.subTitleView.setText(mission.template.send_time);

		return convertView;
	}

	/**
	 * A null list is ignored; the items are added into this adapter's own list, so the caller's
	 * list object is not kept.
	 */
	public void addMissions(List<Mission> missions) {

		if (missions != null) {
			this.missions.addAll(missions);
			notifyDataSetChanged();

		}
	}

	/**
	 * After this getCount returns 0 and the view redraws empty.
	 */
	public void clearMissions() {

		if (missions != null) {
			this.missions.clear();
			notifyDataSetChanged();
		}
	}

	class MissionViewHolder {
		public TextView titleView, timeView, subTitleView;
	}

}
