/*
 * Lists Objective items as rows showing the template title, the notification time as "HH:mm" and
 * an on/off image from clock_closed. Each bind attaches a SubTaskToggleListener that forwards the
 * row's time view and objective to the TimePickerListener supplied by SubTaskTimeActivity.
 * Objectives are appended with addObjectives and removed with clearObjectives, and both refresh
 * the view.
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
import com.bradatra.tangyoubang.model.protocol.Objective;
import com.bradatra.tangyoubang.ui.SubTaskTimeActivity;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class SubTaskTimeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<Objective> objectives;

	/**
	 * Package-private so SubTaskToggleListener can call it when a toggle is clicked.
	 */
	SubTaskTimeActivity.TimePickerListener listener;

	public SubTaskTimeAdapter(Context context,
			SubTaskTimeActivity.TimePickerListener timePickerListener) {
		this.context = context;
		this.listener = timePickerListener;

		inflater = LayoutInflater.from(context);
		objectives = new ArrayList<Objective>();
	}

	@Override
	public int getCount() {
		return objectives == null ? 0 : objectives.size();
	}

	public Objective getObjective(int position) {
		return objectives.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getObjective(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sub_task_time_item_layout,
					null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.toggleButton = (ImageButton) convertView
					.findViewById(R.id.toggle_btn);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Objective objective = getObjective(position);

		// objective.template must be non-null, or reading its title throws.
		holder.titleView.setText(objective.template.title);
		// notification_time is a numeric string scaled by 1000 to a long, so "3600" becomes
		// 3600000, and then formatted with the pattern "HH:mm".
		holder.timeView.setText(DateUtils2.formatDate((long) (Double
				.valueOf(objective.notification_time).doubleValue() * 1000),
				"HH:mm"));

		// The image only mirrors clock_closed; this adapter never changes that flag.
		if (objective.clock_closed) {
			holder.toggleButton.setImageResource(R.drawable.task_close_icon);
		} else {
			holder.toggleButton.setImageResource(R.drawable.task_open_icon);
		}

		// A new listener per bind ties the button to the holder, objective and position now shown,
		// not those of the row's earlier use.
		holder.toggleButton.setOnClickListener(new SubTaskToggleListener(this,
				holder, objective, position));

		return convertView;
	}

	public void addObjectives(List<Objective> objectives) {

		if (objectives != null) {
			this.objectives.addAll(objectives);
			this.notifyDataSetChanged();
		}
	}

	public void clearObjectives() {

		if (objectives != null) {
			this.objectives.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Public, and its fields are read by SubTaskToggleListener.
	 */
	public class ViewHolder {

		public TextView titleView;
		public TextView timeView;
		public ImageButton toggleButton;
	}

}
