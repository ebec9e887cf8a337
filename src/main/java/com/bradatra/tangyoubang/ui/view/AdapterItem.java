package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One row of a ViewItemAdapter: it holds its chart data, title and count, and builds its own view.
 */
public abstract class AdapterItem {
	protected ChartData data;
	protected String title;
	protected String count;

	public AdapterItem(ChartData data, String title, String count) {
		this.data = data;
		this.title = title;
		this.count = count;
	}

	public abstract View getView(int position, View convertView, Context context);
}
