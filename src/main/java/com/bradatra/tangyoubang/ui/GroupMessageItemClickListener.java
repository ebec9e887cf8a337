/*
 * Passes only the clicked row's position to the activity's onItemClick; the adapter, view and row
 * id are not forwarded.
 */
package com.bradatra.tangyoubang.ui;

class GroupMessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private final GroupMessageActivity_ activity;

	GroupMessageItemClickListener(GroupMessageActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
		activity.onItemClick(position);
	}
}
