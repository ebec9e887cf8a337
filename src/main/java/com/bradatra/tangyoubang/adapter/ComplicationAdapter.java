/*
 * Feeds a list with a clear row at position 0 followed by one row per DiabetesComplication, each
 * with a marker image. checkedStates holds the flags and is shared with ComplicationClickListener
 * and ClearSelectionClickListener, which change it together with selectedIds and selectedNames.
 * initCheckStates reads preselectedIds when addComplications runs, so setPreselectedIds has to be
 * called first. getView draws each marker from the flags and also adds checked complications to
 * the selected lists as their rows are bound.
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
import com.bradatra.tangyoubang.model.protocol.DiabetesComplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComplicationAdapter extends BaseAdapter {

	private List<DiabetesComplication> complications;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Ids that initCheckStates marks as checked; an id with no matching complication key is
	 * ignored, and a null or empty list leaves the first row checked instead.
	 */
	private List<Integer> preselectedIds;

	/**
	 * Row 0's marker image, recorded each time getView binds that row so ComplicationClickListener
	 * can switch it to unselected when a complication is picked.
	 */
	ImageView allSelectView;

	HashMap<Integer, Boolean> checkedStates;

	/**
	 * Both lists hold strings: complication_id goes in as it is, while the checkedStates keys are
	 * its Integer.valueOf parse.
	 */
	List<String> selectedNames = new ArrayList<String>();
	List<String> selectedIds = new ArrayList<String>();

	@Override
	public Object getItem(int position) {

		// Position 0 is the clear row and has no complication, so later positions shift down by
		// one; position 3 returns complications index 2.
		return position == 0 ? null : getComplication(position - 1);
	}

	public ComplicationAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.complications = new ArrayList<DiabetesComplication>();
		this.checkedStates = new HashMap<Integer, Boolean>();

	}

	// Key 0 stands for the first row; the other keys are complication ids.
	private void initCheckStates() {
		// Runs size + 1 times so i = 0 stands for the first row and i maps to complications index
		// i - 1; every key starts false, and duplicate ids share one key.
		for (int i = 0; i < complications.size() + 1; i++) {

			if (i != 0) {
				if (complications.get(i - 1) != null) {
					getCheckedStates().put(Integer.valueOf(complications.get(i - 1).complication_id), false);
				}
			} else {
				getCheckedStates().put(0, false);
			}

		}
		if (preselectedIds == null || preselectedIds.size() == 0) {
			getCheckedStates().put(0, true);
		} else {
			for (Integer id : preselectedIds) {
				if (getCheckedStates().containsKey(id)) {
					getCheckedStates().put(id, true);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return complications == null ? 0 : complications.size() + 1;
	}

	public DiabetesComplication getComplication(int position) {
		return complications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ComplicationViewHolder holder;
		if (convertView == null) {
			holder = new ComplicationViewHolder();

			convertView = inflater.inflate(R.layout.medicine_item_layout, null);

			holder.name = (TextView) convertView.findViewById(R.id.medicine);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.select_img);

			convertView.setTag(holder);

		} else {
			holder = (ComplicationViewHolder) convertView.getTag();
		}

		if (position == 0) {
			holder.name.setText(R.string.binfazheng);
			allSelectView = holder.checkBox;
			holder.checkBox.setOnClickListener(new ClearSelectionClickListener(this, holder));
			// Until initCheckStates (through addComplications) has run, row 0 shows as unselected.
			if (Boolean.TRUE.equals(getCheckedStates().get(0))) {
				holder.checkBox.setImageResource(R.drawable.radio_btn_selected);
			} else {
				holder.checkBox.setImageResource(R.drawable.radio_btn_unselect);
			}
		} else {

			DiabetesComplication complication = complications.get(position - 1);

			holder.name.setText(complication.name);

			holder.checkBox.setOnClickListener(new ComplicationClickListener(this, complication, holder));

			// The unboxed lookup needs a key for every complication id, which initCheckStates
			// adds; a checked row also joins the selected lists here, and the contains checks stop
			// repeated binds from adding it twice.
			if (getCheckedStates().get(Integer.valueOf(complication.complication_id))) {
				holder.checkBox.setImageResource(R.drawable.radio_btn_selected);

				if (!selectedIds.contains(complication.complication_id)) {
					selectedIds.add(complication.complication_id);
				}
				if (!selectedNames.contains(complication.name)) {
					selectedNames.add(complication.name);
				}

			} else {
				holder.checkBox.setImageResource(R.drawable.radio_btn_unselect);
			}
		}

		return convertView;
	}

	public void setPreselectedIds(List<Integer> ids) {
		this.preselectedIds = ids;
	}

	/**
	 * Each call appends and then rebuilds every flag, so checks made by tapping before a later
	 * call are reset to the preselected state.
	 */
	public void addComplications(List<DiabetesComplication> complications) {
		if (complications != null) {
			this.complications.addAll(complications);
			initCheckStates();
			notifyDataSetChanged();

		}
	}

	class ComplicationViewHolder {
		public TextView name;
		public ImageView checkBox;
	}

	public List<String> getSelectedNames() {
		return selectedNames;
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	public HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

}
