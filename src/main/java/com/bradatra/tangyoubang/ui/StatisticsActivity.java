/*
 * Shows one health-statistics chart at a time, chosen by seven category buttons, with an optional
 * table of target values. Each fetch calls apiService.fetchStatistics with three inputs: the
 * patient id read from the cached DiabetesProfile in onCreate, the category string
 * TOTAL[currentCategoryIndex], and an optional time range. The reply arrives as a StatisticsEvent,
 * handled in onEvent on the UI thread, which stores the returned range, redraws the chart and
 * rebuilds the table. onResume refetches each time. The arrows shift the stored range and refetch,
 * and a category button refetches with no range. A LocalActivityManager is created in onCreate and
 * is passed each lifecycle step.
 */
package com.bradatra.tangyoubang.ui;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.storage.BaseCache.CacheKey;
import com.bradatra.tangyoubang.model.StatisticsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.ui.view.StatisticsChart;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.achartengine.GraphicalView;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 健康状况统计
 */
@EActivity(R.layout.activity_report)
public class StatisticsActivity extends BaseActivity {
	
	/**
	 * Parallel arrays indexed by currentCategoryIndex (0 to 6): TOTAL gives the category string
	 * sent with each fetch and UNITE_NAME the value-axis label. Index 6, DIAGNOSE, is the only
	 * category for which onEvent keeps the recheck button visible.
	 */
	private final String[] TOTAL = {"BLOOD_GLUCOSE", "BLOOD_PRESSURE", "QUANTIFICATION_MEALS", "SPORT", "EXERCISE", "FIT_BODY", "DIAGNOSE"};
	private final String[] TOTAL_TITLES = {"血糖", "血压", "用餐", "运动", "锻炼", "体型", "复诊"};
	private final String[] UNITE_NAME = {"血糖值(mmol/L)", "血压值(mmHg)", "热量(千卡)", "时间(分钟)", "热量(千卡)", "BMI", "HbA1c(%)"};
	private final int [] total_button = {R.id.report_btn_blood_glucose, R.id.report_btn_blood_pressure, 
			R.id.report_btn_quantification_meals, R.id.report_btn_sport, R.id.report_btn_exercise, R.id.report_btn_fit_body, R.id.report_btn_diagnose};
	
	/**
	 * Saved and restored across recreation, so onResume refetches the same category; it must stay
	 * within 0 to 6 to index TOTAL and UNITE_NAME.
	 */
	@InstanceState
	public int currentCategoryIndex = 0;//当前类别
	
	private String patientId;
	private String diabetesType;
	private TableRow.LayoutParams params;
	/**
	 * Step used by the arrow buttons; seven steps make 7 × 86400 = 604800, which is added to or
	 * subtracted from both bounds.
	 */
	private final long DAYMILLS = 86400l;
	/**
	 * Range bounds taken from the last StatisticsEvent and then shifted by the arrows. The string
	 * copies are what fetchStatistics receives; they stay null until the first event arrives or
	 * state is restored, so the first onResume fetch sends no range.
	 */
	@InstanceState
	public long min_time;
	@InstanceState
	public long max_time;
	
	@InstanceState
	public String str_min_time = null;
	@InstanceState
	public String str_max_time = null;
	
	@ViewById
	TextView title;
	@ViewById(R.id.left_part)
	ImageView back;
	@ViewById(R.id.report_btn_blood_glucose)
	RadioButton bloodGlusseBtn;
	@ViewById(R.id.report_btn_blood_pressure)
	RadioButton bloodPressBtn;
	@ViewById(R.id.report_btn_diagnose)
	RadioButton diagnoseBtn;
	@ViewById(R.id.report_btn_exercise)
	RadioButton exerciseBtn;
	@ViewById(R.id.report_btn_fit_body)
	RadioButton fitBodyBtn;
	@ViewById(R.id.report_btn_quantification_meals)
	RadioButton quantificationMealsBtn;
	@ViewById(R.id.report_btn_sport)
	RadioButton sportBtn;
	@ViewById(R.id.graphic_layout)
	LinearLayout layout;
	@ViewById(R.id.test_title)
	TextView test_title_text;
	@ViewById(R.id.test_value)
	TextView test_value_text;
	@ViewById(R.id.table_layout)
	TableLayout tableLayout;
	@ViewById(R.id.blood_gluse_layout)
	LinearLayout blood_glusse_layout;
	@ViewById(R.id.diagnose_layout)
	Button diagnoseLayout;// 复诊动作
	@ViewById
	HorizontalScrollView horizontal_list_view;// 全部水平列表
	@ViewById
	TextView task_unite;
	
	@ViewById
	RelativeLayout rl_task_report;
	
	private LocalActivityManager activityManager;
	
	/**
	 * Last category button pressed, starting at the blood-glucose button to match index 0;
	 * viewClicked turns it black and the newly pressed one blue.
	 */
	private View lastView;
	
	@Override
	public void setupViews() {
		loadingDialog.show();
		
		title.setText(R.string.health_status_statistic);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pauses the embedded activities before finishing, the same step onPause performs.
				activityManager.dispatchPause(true);
				StatisticsActivity.this.finish();
			}
		});
		lastView = bloodGlusseBtn;
		// Width 0 with weight 1 splits each table row equally between its two cells. The -1 top
		// and left margins make neighbouring cell backgrounds overlap by one pixel. The height of
		// 52 is in pixels.
		params = new TableRow.LayoutParams(0, 52);
		params.topMargin = -1;
		params.leftMargin = -1;
		params.weight = 1;
	}
	
	/**
	 * Builds one table row from a key and a value as two centered black cells. It uses the shared
	 * params, so setupViews must have run first.
	 */
	private TableRow createRow(String col1name, String col2name) {
		
		TextView col1 = new TextView(this);
		col1.setText(col1name);
		col1.setGravity(Gravity.CENTER);
		col1.setTextColor(Color.BLACK);
		col1.setBackgroundResource(R.drawable.group_bg_drawable);
		
		TextView col2 = new TextView(this);
		col2.setText(col2name);
		col2.setGravity(Gravity.CENTER);
		col2.setTextColor(Color.BLACK);
		col2.setBackgroundResource(R.drawable.group_bg_drawable);
		
		TableRow localTableRow = new TableRow(this);
		localTableRow.addView(col1, params);
		localTableRow.addView(col2, params);
		
		return localTableRow;
	}
	
	@UiThread
	public void onEvent(final StatisticsEvent event) {
		loadingDialog.dismiss();
		
		// event.min_time and event.max_time must be decimal integer strings or Long.parseLong
		// throws; the parsed values replace any range the arrows had set.
		min_time = Long.parseLong(event.min_time);
		max_time = Long.parseLong(event.max_time);
		
		str_min_time = String.valueOf(min_time);
		str_max_time = String.valueOf(max_time);
		
		// Blood pressure gets a 260 dp chart area and every other type 220 dp, both 5 dp below the
		// element above.
		if(event.type.equals("BLOOD_PRESSURE")) {
			TableRow.LayoutParams ps = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 
					com.bradatra.tangyoubang.util.AndroidUtils.dpToPx(this, 260));
			ps.topMargin = com.bradatra.tangyoubang.util.AndroidUtils.dpToPx(this, 5);
			rl_task_report.setLayoutParams(ps);
		}else {
			TableRow.LayoutParams ps = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 
					com.bradatra.tangyoubang.util.AndroidUtils.dpToPx(this, 220));
			ps.topMargin = com.bradatra.tangyoubang.util.AndroidUtils.dpToPx(this, 5);
			rl_task_report.setLayoutParams(ps);
		}

		final StatisticsChart chart = new StatisticsChart(event);
		final GraphicalView view = chart.getView(this);
		
		// Only one chart is shown at a time: the previous one is removed before the new one is
		// added.
		if (layout.getChildCount() > 0) {
			layout.removeAllViews();
		}
		layout.addView(view);
		
		// Hides the recheck button for every category but index 6; viewClicked shows it again when
		// diagnose is chosen.
		if (currentCategoryIndex != 6) {
			diagnoseLayout.setVisibility(View.GONE);
		}

		// target_value is a JSON object whose entries each become one two-column row, in the map's
		// key order. If parsing fails, map stays null: the table is cleared, but the table section
		// keeps whatever visibility it already had.
		if (event.target_value != null) {
			ObjectMapper mapper = new ObjectMapper();
			Map<String, String> map = null;
			try {
				map = (Map<String, String>) mapper.readValue(event.target_value, Object.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			tableLayout.removeAllViews();
			
			if (map != null) {
				Set<String> keys = map.keySet();
				for (String key : keys) {
					String value = map.get(key);
					tableLayout.addView(createRow(key, value));
				}
				blood_glusse_layout.setVisibility(View.VISIBLE);
			}
			
		}else {
			blood_glusse_layout.setVisibility(View.GONE);
		}
	}
	
	@Click({R.id.left_arrow, R.id.right_arrow})
	public void arrowClick(final View v) {
		switch (v.getId()) {
			// Both bounds move back by DAYMILLS × 7 = 604800, keeping the window width;
			// right_arrow moves them forward by the same amount. Example: min 1000000 and max
			// 1604800 become 395200 and 1000000.
			case R.id.left_arrow://减7天
				min_time -= (DAYMILLS * 7);
				max_time -= (DAYMILLS * 7);
				
				break;
			case R.id.right_arrow://加7天
				min_time += (DAYMILLS * 7);
				max_time += (DAYMILLS * 7);
				
				break;
			default:
				break;
		}
		
		str_min_time = String.valueOf(min_time);
		str_max_time = String.valueOf(max_time);
		// Refetches the current category for the shifted range; the chart only changes when the
		// matching StatisticsEvent arrives.
		apiService.fetchStatistics(patientId, TOTAL[currentCategoryIndex], str_min_time, str_max_time);
		
	}
	
	@Click({R.id.report_btn_blood_glucose, R.id.report_btn_blood_pressure, R.id.report_btn_quantification_meals, 
		R.id.report_btn_sport, R.id.report_btn_exercise, R.id.report_btn_fit_body, R.id.report_btn_diagnose})
	public void viewClicked(final View v) {
		// Recolors only when a different button is tapped; tapping the same one keeps its blue
		// text but still shows the dialog and refetches.
		if (lastView != null) {
			if (lastView != v) {// 如果用户点击的button不是上一次点击的那个就修改字色，否则不变色
				RadioButton oldBtn = (RadioButton) lastView;
				oldBtn.setTextColor(getResources().getColor(R.color.black));
				lastView = v;
				RadioButton newBtn = (RadioButton) lastView;
				newBtn.setTextColor(getResources().getColor(R.color.blue));
			}
		} else {
			lastView = v;
		}
		loadingDialog.show();
		switch (v.getId()) {
			case R.id.report_btn_blood_pressure:
				currentCategoryIndex = 1;
				test_title_text.setText("血压");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("日期(日)");
				break;
			case R.id.report_btn_blood_glucose:
				currentCategoryIndex = 0;
				test_title_text.setText("血糖");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("日期(日)");
				break;
			case R.id.report_btn_quantification_meals:
				currentCategoryIndex = 2;
				test_title_text.setText("用餐");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("日期(日)");
				break;
			case R.id.report_btn_diagnose:
				currentCategoryIndex = 6;
				diagnoseLayout.setVisibility(View.VISIBLE);
				test_title_text.setText("糖化血红蛋白");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("单位(次)");
				break;
			case R.id.report_btn_fit_body:
				currentCategoryIndex = 5;
				test_title_text.setText("体型");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("单位(次)");
				break;
			case R.id.report_btn_exercise:
				currentCategoryIndex = 4;
				test_title_text.setText("锻炼");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("日期(日)");
				break;
			case R.id.report_btn_sport:
				currentCategoryIndex = 3;
				test_title_text.setText("运动");
				test_value_text.setText(UNITE_NAME[currentCategoryIndex]);
				task_unite.setText("日期(日)");
				break;
			
			default:
				break;
		}
		// Passes null bounds, so a newly chosen category is fetched without the stored range; the
		// returned event then sets min_time and max_time afresh.
		apiService.fetchStatistics(patientId, TOTAL[currentCategoryIndex], null, null);
	}
	
	@Click (R.id.diagnose_layout)
	public void openRecheckList() {
		// Hands the recheck list the patient id and the current range as long extras.
		Intent intent = new Intent(StatisticsActivity.this, RecheckListActivity_.class);
		intent.putExtra("patient_id", patientId);
		intent.putExtra("min_time", min_time);
		intent.putExtra("max_time", max_time);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// dataStore is already set here because StatisticsActivity_ fills it in init_ before
		// calling this onCreate. The patientId from this profile goes into every fetch.
		DiabetesProfile diabetesProfile = dataStore
				.getObject(
						StatisticsActivity.this,
						CacheKey.DIABETESPROFILE,
						DiabetesProfile.class);
		patientId = diabetesProfile.patient_id;
		diabetesType = diabetesProfile.diabetes_type;
		
		// Single-mode manager restored from the saved state; setupViews, onPause, onResume and
		// onDestroy forward their lifecycle steps to it.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		activityManager.dispatchPause(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
		loadingDialog.show();
		// Refetches on every resume, with the stored range if one has been received or restored,
		// so returning from the recheck list redraws the chart.
		apiService.fetchStatistics(patientId, TOTAL[currentCategoryIndex], str_min_time, str_max_time);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activityManager.dispatchDestroy(true);
	}
}
