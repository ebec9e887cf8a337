/*
 * Builds one list row showing a titled pie chart for an AdapterItem's data. The constructor loads
 * one typeface from the app's assets. getView inflates the row layout only when no convertView is
 * given, keeping the child views in a holder stored as the row's tag. Every call then rebinds the
 * title and count and shows either the chart or the empty-state view. It also reapplies the chart
 * settings and sets the data, which starts an animation.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.bradatra.tangyoubang.R;

public class PieChartAdapter extends AdapterItem {
	
	/**
	 * Loaded once per adapter and applied to the chart's values on each bind.
	 */
	private Typeface typeface;

	private static class PieChartViewHolder {
		public TextView title;
		public LinearLayout chartContainer;//图表容器
		public LinearLayout emptyView;//无数据的提示信息
		public TextView countView;//任务数量
		public PieChart chart;//图表
	}
	
	public PieChartAdapter(ChartData mPieData,String title,String count, Context context) {
		super(mPieData, title, count);
		
		typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
	}

	@Override
	public View getView(int position, View convertView, Context context) {

		PieChartViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new PieChartViewHolder();
			// Inflated with a null parent, so the layout root's layout_ attributes are not applied
			// until a parent list supplies its own params.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_piechart_time, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_task_proportion);
			viewHolder.chartContainer = (LinearLayout) convertView.findViewById(R.id.ll_piechart_view);
			viewHolder.emptyView = (LinearLayout) convertView.findViewById(R.id.ll_no_data_view);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_task_count); 
			viewHolder.chart = (PieChart) convertView.findViewById(R.id.pic_chart);
			
			convertView.setTag(viewHolder);
		}else{
			// A reused row carries its holder in the tag, which avoids repeating the findViewById
			// lookups.
			viewHolder = (PieChartViewHolder) convertView.getTag();
		}
		
		//标题
		viewHolder.title.setText(title);
		//数量
		viewHolder.countView.setText("数据量：" + count);		
		// Only the exact string "0" counts as empty; values such as "00" or " 0" still show the
		// chart.
		if (count.equals("0")) {
			viewHolder.chartContainer.setVisibility(View.GONE);
			viewHolder.emptyView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.chartContainer.setVisibility(View.VISIBLE);
			viewHolder.emptyView.setVisibility(View.GONE);
		}
		
		// The chart settings are the same for every row and are set again on each bind, including
		// for reused rows.
		viewHolder.chart.setValueTypeface(typeface);
		//是否显示描述
		viewHolder.chart.setDescription("");
		//饼图区是否可以高亮
        viewHolder.chart.setHighlightEnabled(true);
              
		//false不显示X轴 描述
        viewHolder.chart.setDrawXValues(false);

        //是否显示图例
        viewHolder.chart.setDrawLegend(false);
        
        //饼块上面的数字使用百分 数显示
        viewHolder.chart.setUsePercentValues(true);
        //是否显示中心文字
        viewHolder.chart.setDrawCenterText(false);
        //饼块中间是否框空
        viewHolder.chart.setDrawHoleEnabled(false);
        
        //饼图可否旋转
        viewHolder.chart.setRotationEnabled(false);
        // data must be a PieData; any other ChartData subclass makes this cast throw
        // ClassCastException.
        viewHolder.chart.setData((PieData) data);
        // A 900 ms animation on both axes starts on every bind, so a row scrolled back into view
        // replays it.
        viewHolder.chart.animateXY(900, 900);
		
		return convertView;
	}

}
