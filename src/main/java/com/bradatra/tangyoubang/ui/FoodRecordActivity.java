/*
 * Records how much of one food the user ate. It shows the food passed in the launching intent and
 * lets the user pick an amount on a ruler, in grams or in portions. It then converts that amount
 * to grams and calories and sends it to the API as a new intake record or an update. setupViews
 * reads the intent and fills the screen in gram mode, and click either switches the ruler's unit
 * or saves. The stored record comes back later as a FitnessToolRecord event, which returns the
 * user to the breakfast screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.model.protocol.Food;
import com.bradatra.tangyoubang.ui.view.RulerView;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.text.DecimalFormat;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 饮食打卡页面
 * 
 */
@EActivity(R.layout.activity_food_record)
public class FoodRecordActivity extends BaseActivity {
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.left_part)
	ImageView leftPart;
	/** 食物的图片 */
	@ViewById(R.id.img)
	ImageView foodImage;
	/** 食物的热量 */
	@ViewById(R.id.heat_per_weight)
	TextView caloriesPerWeight;
	/** 食物的名称 */
	@ViewById(R.id.food_title)
	TextView foodTitle;
	/** 食物的碳水含量 */
	@ViewById(R.id.carbohydrate)
	TextView carbohydrateView;
	/** 食物的蛋白质 */
	@ViewById(R.id.protein)
	TextView proteinView;
	/** 食物的脂肪 */
	@ViewById(R.id.fat)
	TextView fatView;
	/** 选择食物的重量文本 */
	@ViewById(R.id.select)
	TextView selectedValue;
	/** 重量的单位 */
	@ViewById(R.id.unit)
	TextView unitView;
	/** 标尺模块 */
	@ViewById(R.id.ruler)
	RulerView ruler;
	/** 保存按钮 */
	@ViewById(R.id.save_btn)
	Button saveButton;
	/** 选择克，分的箭头指示 */
	@ViewById(R.id.select_arrow)
	ImageView selectArrow;
	/** 选择分的控件 */
	@ViewById(R.id.fen)
	TextView fenView;
	/** 选择克的控件 */
	@ViewById(R.id.ke)
	TextView keView;

	private String patientId;
	private String missionId;
	private String objectiveId;

	/** 饮食热量总目标 */
	private String calorieGoal;
	/** 选择的食材 */
	private Food food;
	/** 每单位的食材对应多少卡路里 */
	private double caloriesPerUnit;
	/** 选择的单位（0:分，1:克） */
	private int unitMode;
	/** 任务的类型 */
	private String recordType;
	/** 是否为更新已有的记录 */
	private boolean isUpdate;
	/** 每项饮食打卡的id */
	private String recordId;
	/** 传过来的值 */
	@Extra("food_cost")
	String foodCost;

	@Override
	public void setupViews() {
		titleView.setText(R.string.food_record);
		// The ruler is given selectedValue, and the save branch parses that same TextView's text,
		// so the weight that gets saved is the one shown beside the ruler.
		ruler.setTextView(selectedValue);
		// These calls apply the same settings as the ke branch of click, so the screen opens in
		// grams with whole-number steps up to 1000.
		ruler.setNumberFormater("");
		ruler.setScaleLevel(1f);
		ruler.setMinUnit(1);
		ruler.setLastValue(1000);

		// When food_cost is present it is parsed as a float and becomes the ruler's starting
		// value; without it the ruler keeps its own starting value.
		if (!TextUtils.isEmpty(foodCost)) {
			ruler.setCurrentValue(Float.valueOf(foodCost));
		}

		final Intent intent = getIntent();
		if (intent != null) {
			patientId = intent.getStringExtra("patient_id");
			missionId = intent.getStringExtra("mission_id");
			objectiveId = intent.getStringExtra("objective_id");
			food = (Food) intent.getSerializableExtra("food");
			calorieGoal = intent.getStringExtra("calorie_goal");
			recordType = intent.getStringExtra("type");
			isUpdate = intent.getBooleanExtra("update", false);
			recordId = intent.getStringExtra("record_id");
		}

		/** 设置显示图片,重量，热量, 单位为 ke */
		ImageLoader.display(this, foodImage, food.image_url);
		final String calories = food.calories;
		final String weight = food.weight;
		// Calories per gram: the food's calories for its reference weight divided by that weight.
		// For example, 100 kcal for 50 g gives 2.0, and save multiplies this by the chosen weight
		// in grams.
		caloriesPerUnit = Double.valueOf(calories) / Double.valueOf(weight);
		caloriesPerWeight.setText(calories + "千卡/" + weight + "克");
		foodTitle.setText(food.name);
		carbohydrateView.setText(food.carbohydrate + "克");
		proteinView.setText(food.protein + "克");
		fatView.setText(food.axunge + "克");
		// Gram mode is set here so that unitMode, the arrow image and the unit label match the
		// ruler settings made above.
		unitMode = 1;
		selectArrow.setImageResource(R.drawable.select_right_arrow);
		unitView.setText(R.string.ke);

	}

	/** 添加任务后 */
	@UiThread
	public void onEvent(FitnessToolRecord record) {
		// Runs once the API reports the stored record; the loading dialog shown by save is closed
		// first.
		loadingDialog.dismiss();
		// 返回前页的清空栈， 重新加载
		Intent intent = new Intent(this, LimitBreakfastActivity_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Click({ R.id.save_btn, R.id.ke, R.id.fen })
	public void click(View v) {
		try {
			switch (v.getId()) {
			case R.id.save_btn:
				// The completion time is sent as Unix seconds in string form.
				String completedAt = String.valueOf(System.currentTimeMillis() / 1000);

				// 食材的重量
				double foodWeight = Double.valueOf(selectedValue.getText().toString());
				// In portion mode the ruler value counts portions, so it is multiplied by the
				// food's reference weight: 1.5 portions of a 50 g food gives 75 g. In gram mode
				// the value is already in grams.
				if (unitMode == 0) {
					// 换算为以克为单位的重量
					foodWeight = foodWeight * Double.valueOf(food.weight);
				}
				loadingDialog.show();
				// Calories and weight are sent with one decimal place. For example, 2.0 kcal/g ×
				// 75 g is sent as "150.0", and the weight as "75.0".
				DecimalFormat format = new DecimalFormat("##0.0");
				// A new record goes through recordFoodIntake, while an update also passes recordId
				// to recordFoodIntakeWithType to target the existing record.
				if (!isUpdate) {
					apiService.recordFoodIntake(patientId, format.format(caloriesPerUnit
							* foodWeight), food.food_id, recordType, format
							.format(foodWeight), completedAt);

				} else {
					apiService.recordFoodIntakeWithType(patientId, recordId, format.format(caloriesPerUnit
							* foodWeight), food.food_id, recordType, format
							.format(foodWeight), completedAt);
				}

				break;
			case R.id.fen:

				// Portion mode: the ruler steps in tenths, values are shown with one decimal, and
				// the upper bound stays at 1000.
				ruler.setNumberFormater("0.0");
				ruler.setScaleLevel(0.1f);
				ruler.setLastValue(1000);
				unitMode = 0;
				selectArrow.setImageResource(R.drawable.selector_lef_arrow);
				unitView.setText(R.string.fen);
				break;
			case R.id.ke:
				ruler.setNumberFormater("");
				ruler.setScaleLevel(1f);
				ruler.setMinUnit(1);
				ruler.setLastValue(1000);
				unitMode = 1;
				selectArrow.setImageResource(R.drawable.select_right_arrow);
				unitView.setText(R.string.ke);
				break;
			default:
				break;

			}
		} catch (Exception e) {
			// Any exception in these branches, such as ruler text or food numbers that cannot be
			// parsed, is reported here and not passed on to the caller.
			ErrorUtility.report(e);
		}

	}
}
