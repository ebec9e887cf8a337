/*
 * Passes a click on a column's status icon to SpecialColumnAdapter's OnColumnClickListener,
 * together with the column bound when the listener was made. The adapter's listener is read at
 * click time.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Column;

class ColumnClickListener implements View.OnClickListener{
	final Column column;
	final SpecialColumnAdapter adapter;
	ColumnClickListener(SpecialColumnAdapter adapter,Column column) {
		this.column = column;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onColumnClicked(column);
	}
}
