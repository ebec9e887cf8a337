/*
 * Shows one doctor's monthly health report for a year and month passed in the launching intent.
 * setupViews reads those extras and asks apiService for the report. The JSON string that comes
 * back arrives in onEvent, which fills the diabetes type, complication rows, per-type pie charts,
 * body measurements, recheck values and doctor advice list. onEvent also stores the diagnose map
 * and its file list in fields, and the recheck-record click reads them back to build the record it
 * forwards, so that click only has data after a report has been received.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FileMeta;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.adapter.HealthAdviceAdapter;
import com.bradatra.tangyoubang.adapter.ViewItemAdapter;
import com.bradatra.tangyoubang.ui.view.AdapterItem;
import com.bradatra.tangyoubang.ui.view.PieChartAdapter;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_health_monthly_report)
public class HealthMonthlyReportActivity extends BaseActivity {
	
	@ViewById
	TextView titleView;
	
	@ViewById
	ImageView backButton;
	
	@ViewById
	TextView diabetesTypeView;
	
	@ViewById
	LinearLayout complicationsLayout;
	
	@ViewById
	ListView taskReportList;
	
	@ViewById
	TextView bodyHeightView;
	
	@ViewById
	TextView bodyWeightView;
	
	@ViewById
	TextView waistlineView;
	
	@ViewById
	TextView bmiView;
	
	@ViewById
	TextView adviceContentView;
	
	@ViewById
	LinearLayout resetCheckLayout;
	
	@ViewById
	TextView noResetCheckView;
	
	@ViewById
	TextView resetCheckTimeView;
	
	@ViewById
	TextView resetCheckAddressView;
	
	@ViewById
	TextView emptyStomachSugarView;
	
	@ViewById
	TextView afterMeal1SugarView;
	
	@ViewById
	TextView afterMeal2SugarView;
	
	@ViewById
	TextView hemoglobinView;
	
	@ViewById
	TextView resetCheckRecorderView;
	
	@ViewById
	TextView taskStatisticalView;
	
	@ViewById
	ListView doctorAdviceList;
	
	/**
	 * Set from the intent extras in setupViews; 0 means the extra was absent.
	 */
	private int doctorId;
	private int year;
	private int month;
	
    private static final Uri reportUri = Uri.parse("api.example://health_monthly_report");
    
    /**
     * File list taken from the report's diagnose object by the first parsing pass in onEvent, and
     * forwarded with the recheck record.
     */
    List<FileMeta> fileMetas = null;
    /**
     * Diagnose object from the report, kept after onEvent so onClick can copy its fields into a
     * FitnessToolRecord.
     */
    HashMap<String, Object> diagnose;
	
	@Override
	public void setupViews() {
		titleView.setText("健康月报");
		
		loadingDialog.show();
		
		// getIntExtra falls back to 0, which the check below treats as missing; the list screen
		// supplies all three values.
		doctorId = this.getIntent().getIntExtra("doctor_id", 0);
		year = this.getIntent().getIntExtra("year", 0);
		month = this.getIntent().getIntExtra("month", 0);
		
		// The request is sent only when all three values are non-zero; otherwise no report arrives
		// and the views keep their layout defaults.
		if(doctorId != 0 && year != 0 && month != 0) {
			apiService.loadTextResult(doctorId, year, month);
		}
	}
	
	@Click({R.id.left_part , R.id.reset_check_recoder , R.id.task_statistical})
	public void onClick(View v) {
		Intent intent =null;
		switch (v.getId()) {
			case R.id.left_part:
				this.finish();
				break;
			
			case R.id.reset_check_recoder: 
				intent = new Intent(this, RecheckRecordActivity_.class);
				
				FitnessToolRecord r = new FitnessToolRecord();
				// create_time arrives already formatted with this year-month-day pattern, so it is
				// parsed back to milliseconds and divided by 1000 to give whole seconds as a
				// string, e.g. 1,234,567 ms becomes "1234".
				r.record_time = String.valueOf(DateUtils2.parseTimeMillis(JsonUtils.getString(diagnose, "create_time"), "yyyy年MM月dd日") / 1000);
				r.hospital = JsonUtils.getString(diagnose, "hospital");
				r.blood_sugar_limosis_vien = JsonUtils.getString(diagnose, "blood_sugar_limosis_vien");
				r.blood_sugar_after_meal_1 = JsonUtils.getString(diagnose, "blood_sugar_after_meal_1");
				r.blood_sugar_after_meal_2 = JsonUtils.getString(diagnose, "blood_sugar_after_meal_2");
				r.hba1c = JsonUtils.getString(diagnose, "hba1c");
				// Passes on the list parsed in onEvent rather than parsing it again here.
				r.file_metas = fileMetas;
				r.remark = JsonUtils.getString(diagnose, "remark");
				
				intent.putExtra("bean", r);
				break;
				
			case R.id.task_statistical:
				intent = new Intent(this, StatisticsActivity_.class);
				break;
		}
		
		// Only the two navigation cases create an intent; the back case has already finished the
		// activity and starts nothing.
		if(intent != null)
			this.startActivity(intent);
	}
	/**
	 * Receives the raw report JSON; the subclass override posts it to the main looper, so every
	 * view update here runs on the UI thread.
	 */
	@UiThread
	public void onEvent(String result) {
		
		JSONObject jobj;
		// First pass, with org.json, only extracts diagnose.files into fileMetas; a malformed
		// document is logged and the second pass below still runs.
		try {
			jobj = new JSONObject(result);
			JSONObject jdiagnose  = null;
			
			if(jobj.has("diagnose") && !jobj.isNull("diagnose"))
				jdiagnose = jobj.getJSONObject("diagnose");
			
			if(jdiagnose != null) {
				if(jdiagnose.has("files") && !jdiagnose.isNull("files"))
					fileMetas = JsonUtils.parseList(jdiagnose.getJSONArray("files").toString(), FileMeta.class);
			}
			
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		// Dismissed between the two passes, so the dialog closes even if the second parse fails.
		loadingDialog.dismiss();
		try {
			// Second pass reads every other section through JsonUtils; any exception here is
			// logged and stops the remaining view updates at the point where it occurred.
			HashMap<String, Object> map = JsonUtils.parseMap(result);
			String diabetesType = JsonUtils.getString(map, "diabetes_type");
			List<String> complicationNames = JsonUtils.getList(map, "complication_name");
			List<HashMap<String, Object>> statistics = JsonUtils.getList(map, "statistics");
			HashMap<String, Object> bodyStatus = JsonUtils.getHashMap(map, "body_status");
			diagnose = JsonUtils.getHashMap(map, "diagnose");
			List<HashMap<String,Object>> doctor_reports = JsonUtils.getList(map, "doctor_reports");
			
			diabetesTypeView.setText(diabetesType);
			
			// Cleared first so a repeated event replaces the rows instead of appending to them.
			complicationsLayout.removeAllViews();
			
			// With no complications, a single placeholder row uses the same margins and style as a
			// real row.
			if(complicationNames == null || complicationNames.size() <= 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = AndroidUtils.dpToPx(this, 16);
				params.leftMargin = AndroidUtils.dpToPx(this, 25);
				
				TextView view = new TextView(this);
				view.setTextColor(getResources().getColor(R.color.black));
				view.setTextSize(14);
				view.setText("无");
				view.setLayoutParams(params);
				
				complicationsLayout.addView(view);
			}else {
				for(String complicationName: complicationNames) {
					// Each complication gets its own TextView, 16dp below the previous one and
					// indented 25dp.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.topMargin = AndroidUtils.dpToPx(this, 16);
					params.leftMargin = AndroidUtils.dpToPx(this, 25);
					
					TextView view = new TextView(this);
					view.setTextColor(getResources().getColor(R.color.black));
					view.setTextSize(14);
					view.setText(complicationName);
					view.setLayoutParams(params);
					
					complicationsLayout.addView(view);
				}
			}
			
			ArrayList<AdapterItem> items = new ArrayList<AdapterItem>();
			
			// One pie-chart item per statistics entry, titled by its type and labelled with its
			// count; the list adapter is rebuilt on each event.
			for(HashMap<String, Object> map2: statistics) {
				
				PieChartAdapter adapter = new PieChartAdapter(buildChart(map2), chartTitle(map2), JsonUtils.getString(map2, "count"), this);
				items.add(adapter);
			}
			
			ViewItemAdapter adapter = new ViewItemAdapter(this, items);
			taskReportList.setAdapter(adapter);
			
			// An empty height, weight or waistline value is shown as 0 with its unit rather than
			// as a bare label.
			if(TextUtils.isEmpty(JsonUtils.getString(bodyStatus, "body_height")))
				bodyHeightView.setText("身高：" + 0 + "cm");
			else
				bodyHeightView.setText("身高：" + JsonUtils.getString(bodyStatus, "body_height") + "cm");
			
			if(TextUtils.isEmpty(JsonUtils.getString(bodyStatus, "body_weight")))
				bodyWeightView.setText("体重：" + 0 + "kg");
			else
				bodyWeightView.setText("体重：" + JsonUtils.getString(bodyStatus, "body_weight") + "kg");
			
			if(TextUtils.isEmpty(JsonUtils.getString(bodyStatus, "body_waistline")))
				waistlineView.setText("腰围：" + 0 + "cm");
			else
				waistlineView.setText("腰围：" + JsonUtils.getString(bodyStatus, "body_waistline") + "cm");
			
			// BMI and body type are shown exactly as returned, with no unit and no fallback.
			bmiView.setText(JsonUtils.getString(bodyStatus, "bmi"));
			adviceContentView.setText(JsonUtils.getString(bodyStatus, "body_type"));
			
			resetCheckTimeView.setText("复诊时间：" + JsonUtils.getString(diagnose, "create_time"));
			resetCheckAddressView.setText("复诊地点：" + JsonUtils.getString(diagnose, "hospital"));
			
			// The glucose values use the same fallback: an empty value shows as 0 mmol/L.
			if(TextUtils.isEmpty(JsonUtils.getString(diagnose, "blood_sugar_limosis_vien")))
				emptyStomachSugarView.setText(0 + "mmol/L");
			else
				emptyStomachSugarView.setText(JsonUtils.getString(diagnose, "blood_sugar_limosis_vien") + "mmol/L");
			
			if(TextUtils.isEmpty(JsonUtils.getString(diagnose, "blood_sugar_after_meal_1")))
				afterMeal1SugarView.setText(0 + "mmol/L");
			else
				afterMeal1SugarView.setText(JsonUtils.getString(diagnose, "blood_sugar_after_meal_1") + "mmol/L");
			
			if(TextUtils.isEmpty(JsonUtils.getString(diagnose, "blood_sugar_after_meal_2")))
				afterMeal2SugarView.setText(0 + "mmol/L");
			else
				afterMeal2SugarView.setText(JsonUtils.getString(diagnose, "blood_sugar_after_meal_2") + "mmol/L");
			
			// The presence of hba1c alone decides between showing the recheck block and the
			// no-recheck view, even when the glucose fields are filled in.
			if(TextUtils.isEmpty(JsonUtils.getString(diagnose, "hba1c"))) {
				resetCheckLayout.setVisibility(View.GONE);
				noResetCheckView.setVisibility(View.VISIBLE);
			}else {
				resetCheckLayout.setVisibility(View.VISIBLE);
				noResetCheckView.setVisibility(View.GONE);
			}
			
			if(TextUtils.isEmpty(JsonUtils.getString(diagnose, "hba1c"))) {
				hemoglobinView.setText(0 + "%");
			}else
				hemoglobinView.setText(JsonUtils.getString(diagnose, "hba1c") + "%");
			
			// Doctor reports feed the advice list in the order they were returned.
			HealthAdviceAdapter adviceAdapter = new HealthAdviceAdapter(this);
			adviceAdapter.addMaps(doctor_reports);
			
			doctorAdviceList.setAdapter(adviceAdapter);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Maps a statistics type code to its chart title; an unrecognised type yields an empty title.
	 */
	private String chartTitle(HashMap<String, Object> map) {
		String type = JsonUtils.getString(map, "type");
		String title = "";
		if(type.equals("BLOOD_GLUCOSE")) {
			title = "血糖范围比例图";
		}else if(type.equals("BLOOD_PRESSURE")) {
			title = "血压范围比例图";
		}else if(type.equals("QUANTIFICATION_MEALS")) {
			title = "用餐范围比例图";
		}else if(type.equals("SPORT")) {
			title = "运动范围比例图";
		}
		return title;
	}
	
	
	/**
	 * Builds a two-slice pie of met and missed percentages for one statistics entry; slice
	 * x-indices 0 and 1 match the two labels added to xVals in the same order.
	 */
	private PieData buildChart(HashMap<String, Object> map) {
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		
		// percentage of records meeting / missing the standard
		float dbjg = JsonUtils.getFloat(map, "standard") / JsonUtils.getFloat(map, "count") *  100;
		float dbfjg = JsonUtils.getFloat(map, "substandard") / JsonUtils.getFloat(map, "count") *  100;
		
		// Casting to int truncates, so the slices need not total 100: standard 1 and substandard 2
		// out of count 3 give 33.3 and 66.7, stored as 33 and 66. With count 0, float division
		// gives NaN for a zero numerator (cast to 0) or Infinity otherwise (cast to
		// Integer.MAX_VALUE).
		yVals.add(new Entry((int)dbjg, 0));
		yVals.add(new Entry((int)dbfjg, 1));
		
		PieDataSet dataSet = new PieDataSet(yVals, "");
		dataSet.setSliceSpace(0f);
		dataSet.setColors(ColorTemplate.DEFAULT_COLORS);
		
		ArrayList<String> xVals = new ArrayList<String>();
		// These labels must stay in the same order as the entries above.
		xVals.add("达标");
		xVals.add("为达标");
		
		PieData data = new PieData(xVals, dataSet);
		return data;
	}

}
