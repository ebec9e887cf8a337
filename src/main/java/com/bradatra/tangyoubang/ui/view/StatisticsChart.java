/*
 * Turns one StatisticsEvent into a chart view: each non-null entry of y_values becomes a series
 * whose x values are the indices of its non-null values and whose y values are those values,
 * colored in turn from a fixed palette.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.graphics.Color;

import com.bradatra.tangyoubang.model.StatisticsEvent;
import com.bradatra.tangyoubang.model.protocol.YValues;

import org.achartengine.GraphicalView;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of one report: each y_values entry is a series over the x_value positions. Null
 * values are left out of their series.
 */
public class StatisticsChart {

	/**
	 * Series s takes COLORS[s % 4], so a fifth series (s = 4) gets the same color as the first.
	 */
	private static final int[] COLORS = {Color.rgb(0x3c, 0xb3, 0x71), Color.rgb(0xf3, 0x8b, 0x2c),
			Color.rgb(0x3a, 0x8e, 0xe6), Color.rgb(0xe6, 0x4a, 0x4a)};

	private final StatisticsEvent event;

	public StatisticsChart(StatisticsEvent event) {
		this.event = event;
	}

	public GraphicalView getView(Context context) {
		GraphicalView view = new GraphicalView(context);
		// With no y_values the view comes back with no series at all.
		if (event.y_values == null) {
			return view;
		}
		for (int s = 0; s < event.y_values.length; s++) {
			YValues series = event.y_values[s];
			if (series == null || series.values == null) {
				continue;
			}
			// For values {5, null, 7} the indices are [0, 2], giving points (0,5) and (2,7), so
			// each later point keeps its own x position across a gap.
			List<Integer> points = new ArrayList<Integer>();
			for (int i = 0; i < series.values.length; i++) {
				if (series.values[i] != null) {
					points.add(i);
				}
			}
			double[] xs = new double[points.size()];
			double[] ys = new double[points.size()];
			for (int i = 0; i < xs.length; i++) {
				xs[i] = points.get(i);
				ys[i] = series.values[points.get(i)];
			}
			// s still counts skipped null series, so a series' color follows its position in
			// y_values.
			view.addSeries(xs, ys, COLORS[s % COLORS.length]);
		}
		return view;
	}
}
