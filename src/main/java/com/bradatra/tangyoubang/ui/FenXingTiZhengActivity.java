/*
 * Collects the first step of a diabetes profile: type, gender, birth date, height and weight,
 * activity level and first-diagnosis date. It either creates the profile or, when an existing
 * profile arrives with action_type 1, edits it. setupViews reads the intent and pre-fills the form
 * in edit mode, and bottom-sheet wheel dialogs fill the date and level fields. onSubmitClick
 * validates in a fixed order and calls saveDiabetesProfileStep1, and the saved profile comes back
 * through onEvent, which closes the screen or moves on. The int fields diabetesType, gender and
 * sportLevel use -1 to mean "not chosen yet".
 */
package com.bradatra.tangyoubang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_fenxing_tizheng)
public class FenXingTiZhengActivity extends BaseActivity {
	
	/**
	 * Both come from intent extras and are passed unchanged to the save call.
	 */
	private String patientId, relationShip;
	
	/**
	 * Edit mode needs this to be non-null and actionType to be 1; both are checked wherever edit
	 * mode matters, so a profile passed with actionType 0 is treated as a create.
	 */
	private DiabetesProfile diabetesProfile;
	
	//1为更新，0为创建
	private int actionType;
	
	@ViewById
	TextView titleView, birthdayView, workLevelView;
	
	@ViewById
	ImageView leftPartView, tangniaobinDetailView, workLevelDetailView,
		weightHeightLine;
	
	@ViewById
	RadioGroup typeGroup, sexGroup;
	
	@ViewById
	RadioButton typeIButton, typeIIButton, typeEasyButton, manButton,
		womanButton;
	
	@ViewById
	TextView firstTreatTimeView;
	
	@ViewById
	EditText heightInput, weightInput;
	
	@ViewById
	Button nextStepButton;
	
	@ViewById
	LinearLayout heightWeightLayout; // 更新的时候隐藏
	
	@ViewById
	LinearLayout firstTreatTimeLayout;
	
	//0 refers to typeI, 1 refers to typeII, 2 refers to typeEasy
	int diabetesType = -1;
	
	//0 refers to woman, 1 refers to man
	int gender = -1;
	
	/**
	 * Picker kinds passed to showTimePicker; FIRST_TREAT_TIME also relabels the picker's cancel
	 * button.
	 */
	public static final int FIRST_TREAT_TIME = 1;
	public static final int BIRTHDAY = 2;
	
	@StringRes
	String msgForgotFirstTreatTime, msgInputHeightWeight, msgSelectBirthday, msgSelectWorkLevel,
		msgSelectSex, msgSelectType, msgSelectFirstTreatTime;
	
	@StringArrayRes(R.array.work_level)
	String[] workLevels;
	
	//0 for 轻度, 1 for 中度, 2 for 重度
	int sportLevel = -1;
	
	/**
	 * Recreated by every showPickerDialog call, so it always refers to the latest picker, and
	 * toggleDialog acts on that one.
	 */
	Dialog pickerDialog;
	
	TextView pickerTitleView;
	
	/**
	 * onSubmitClick requires birthdaySelected to be true; in the code here it is set only when an
	 * edit-mode profile already has a birthday.
	 */
	boolean firstTreatTimeSet, birthdaySelected;
	
	/**
	 * Filled in onSubmitClick and divided by 1000 so the request carries seconds.
	 */
	long birthdayMillis;
	
	@Override
	public void setupViews() {
		
		leftPartView.setVisibility(View.GONE);
		
		titleView.setText(getResources().getString(R.string.fenxingtizheng));
		
		Intent intent = getIntent();
		patientId = intent.getStringExtra("patient_id");
		relationShip = intent.getStringExtra("relation_ship");
		
		//从更改糖尿病更信息界面传递过来的actionType参数，确定是从创建糖尿病信息活动还是更新糖尿病信息活动跳过来的
		actionType = intent.getIntExtra("action_type", 0);
		
		diabetesProfile = (DiabetesProfile) intent.getSerializableExtra("diabetes_profile");
		
		// Edit mode hides height and weight, so they are neither shown nor validated; every other
		// field is pre-filled and its state int is set, so submit treats those choices as already
		// made.
		if (diabetesProfile != null && actionType == 1) { 
			weightHeightLine.setVisibility(View.GONE);
			heightWeightLayout.setVisibility(View.GONE);
			
			if (!TextUtils.isEmpty(diabetesProfile.first_time)) {
				firstTreatTimeSet = true;
				// Dates are stored as strings of seconds; Double.valueOf accepts a fractional
				// value, and multiplying by 1000 gives milliseconds, e.g. "1500000000" becomes
				// 1500000000000.
				firstTreatTimeView.setText(
			
					DateUtils2.formatDate(
							(long) (Double.valueOf(diabetesProfile.first_time) * 1000), "yyyy-MM-dd"));
			}
			
			String diabetesTypeLocal = diabetesProfile.diabetes_type;
			
			// Any type other than "0" or "1" falls through to the easy-risk group, which has no
			// first-diagnosis date, so that row is cleared and hidden.
			if (diabetesTypeLocal.equals("0")) {
				typeIButton.setChecked(true);
				diabetesType = 0;
				firstTreatTimeLayout.setVisibility(View.VISIBLE);
				
			} else if (diabetesTypeLocal.equals("1")) {
				typeIIButton.setChecked(true);
				diabetesType = 1;
				firstTreatTimeLayout.setVisibility(View.VISIBLE);
				
			} else {
				typeEasyButton.setChecked(true);
				diabetesType = 2;
				
				firstTreatTimeView.setText("");
				firstTreatTimeLayout.setVisibility(View.GONE);
				
			}
			
			// Only "0" selects woman; any other value selects man.
			if (diabetesProfile.gender.equals("0")) {
				womanButton.setChecked(true);
				gender = 0;
			} else {
				manButton.setChecked(true);
				gender = 1;
			}
			
			if (!TextUtils.isEmpty(diabetesProfile.birthday)) {
				birthdaySelected = true;
				birthdayView.setText(DateUtils2.formatDate(
						(long) (Double.valueOf(diabetesProfile.birthday) * 1000), "yyyy-MM-dd"));
			}
			
			// Same fall-through as the type: anything other than "0" or "1" shows as level 2, and
			// these labels are literal text rather than entries of workLevels.
			if (diabetesProfile.sport_level.equals("0")) { //轻度
				workLevelView.setText("轻度");
				sportLevel = 0;
			} else if (diabetesProfile.sport_level.equals("1")) { //中度
				workLevelView.setText("中度");
				sportLevel = 1;
			} else { //重度
				workLevelView.setText("重度");
				sportLevel = 2;
			}
			
			nextStepButton.setText("完成");
		}
		
		typeGroup.setOnCheckedChangeListener(new FenXingTypeCheckedListener(this));
		
		sexGroup.setOnCheckedChangeListener(new FenXingGenderCheckedListener(this));
	}
	
	@UiThread
	public void onEvent(DiabetesProfile profile) {
		// Runs first in every case; a null profile only closes the dialog and leaves the screen
		// open.
		loadingDialog.dismiss();
		
		// Edit mode closes every CreateInfoActivity_ on the stack and then this screen; create
		// mode opens MedicineUseActivity_ with the ids returned in the profile, not the ones from
		// the intent.
		if (profile != null && actionType == 1) { //更新糖尿病档案
			ActivityStack.getInstance().finishActivitiesOfClass(CreateInfoActivity_.class);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else if (profile != null) {
			Intent intent = new Intent(FenXingTiZhengActivity.this, MedicineUseActivity_.class);
			intent.putExtra("patient_id", profile.patient_id);
			intent.putExtra("relation_ship", profile.relation_type);
			
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}
	
	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Click(R.id.next_step_btn)
	public void onSubmitClick() {
		String firstTreatTime = firstTreatTimeView.getText().toString();
		String birthdayLocal = birthdayView.getText().toString();
		String heightLocal = heightInput.getText().toString();
		String weightLocal = weightInput.getText().toString();
		workLevelView.getText().toString();
		
		// Checks run in this order and stop at the first failure with a toast: type, gender,
		// birthday text, height and weight (create only), activity level, birthdaySelected, then a
		// first-diagnosis date that is not earlier than the birth date.
		if (diabetesType == -1) {
			Toast.makeText(this, msgSelectType, Toast.LENGTH_LONG).show();
			
		} else if (gender == -1) {
			Toast.makeText(this, msgSelectSex, Toast.LENGTH_LONG).show();
			
		} else if (TextUtils.isEmpty(birthdayLocal)) {
			Toast.makeText(this, "请选择出生日期", Toast.LENGTH_LONG).show();
			
		} else {
			if (!(diabetesProfile != null && actionType == 1)) { 
				//create糖尿病档案
				if (TextUtils.isEmpty(heightLocal) || TextUtils.isEmpty(weightLocal)) {
					Toast.makeText(this, msgInputHeightWeight, Toast.LENGTH_LONG).show();
					return;
				}
				
				// Bounds are inclusive, so 90 and 220 pass while 89.9 fails and clears the field;
				// Double.valueOf throws NumberFormatException for text that is not a number.
				if (!isInRange(Double.valueOf(heightLocal), 90.0, 220.0)) { //身高体重检测
					heightInput.setText("");
					Toast.makeText(this, "身高应该在90-220之间，请重新输入", Toast.LENGTH_LONG).show();
					return;
				}
				
				// Inclusive as well: 10 and 150 pass, and a failing value clears only the weight
				// field.
				if (!isInRange(Double.valueOf(weightLocal), 10.0, 150.0)) {
					weightInput.setText("");
					Toast.makeText(this, "体重应该在10-150之间，请重新输入", Toast.LENGTH_LONG).show();
					return;
				}
			}
			
			if (sportLevel == -1) {
				Toast.makeText(this, msgSelectWorkLevel, Toast.LENGTH_LONG).show();
				
			} else if (!birthdaySelected) {
				Toast.makeText(this, msgSelectBirthday, Toast.LENGTH_LONG).show();
			} else {
				
				birthdayMillis = DateUtils2.parseDate(birthdayLocal, "yyyy-MM-dd").getTime();
				// Skipped for the easy-risk type and when no first-diagnosis date is set; equal
				// dates pass, because only a strictly later birthday is rejected.
				if (diabetesType != 2 && !TextUtils.isEmpty(firstTreatTime)
						&& birthdayMillis > DateUtils2.parseDate(firstTreatTime, "yyyy-MM-dd").getTime()) {
					Toast.makeText(this, "初诊时间不能早于出生日期!", Toast.LENGTH_SHORT).show();
				} else {
					//将选择的时间转化为秒为单位的字符串
					String firstTreatTimeSecond = TextUtils.isEmpty(firstTreatTime) ? null 
							: String.valueOf(DateUtils2.parseDate(firstTreatTime, "yyyy-MM-dd").getTime() / 1000);
					
					// The dialog stays up until onEvent(DiabetesProfile) dismisses it; timestamps
					// go out as whole seconds, e.g. 1500000000000 ms becomes "1500000000", and the
					// first-diagnosis value is null when none was picked.
					loadingDialog.show();
					apiService.saveDiabetesProfileStep1(patientId, relationShip, String.valueOf(diabetesType), 
							String.valueOf(gender), heightLocal, weightLocal, String.valueOf(birthdayMillis / 1000), 
							String.valueOf(sportLevel), firstTreatTimeSecond);
				}
			}
		}
		
	}
	
	@Click(R.id.tangniaobin_detail)
	public void onTypeClick() {
		Intent intent = new Intent(FenXingTiZhengActivity.this, TangniaobinTypeActivity_.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Click(R.id.work_level_detail)
	public void onWorkLevelClick() {
		Intent intent = new Intent(FenXingTiZhengActivity.this, WorkLevelActivity_.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Click(R.id.input_birthday)
	public void onBirthdayClick() {
		View view = LayoutInflater.from(this).inflate(R.layout.time_picker_layout, null);
		showTimePicker(view, birthdayView, BIRTHDAY);
	}
	
	@Click(R.id.first_treat_time_layout)
	public void onFirstTreatTimeClick() {
		// The easy-risk type has no first-diagnosis date, so the picker never opens for it.
		if (diabetesType == 2) { //在输入对时间view前进行检测
			Toast.makeText(this, "易患人群未出诊时间", Toast.LENGTH_SHORT).show();
		} else { 
			View view = LayoutInflater.from(this).inflate(R.layout.time_picker_layout, null);
			pickerTitleView = (TextView) view.findViewById(R.id.title);
			pickerTitleView.setText(getResources().getString(R.string.first_treat));
			showTimePicker(view, firstTreatTimeView, FIRST_TREAT_TIME);
		}
	}
	
	/**
	 * The actionType parameter is the picker kind (FIRST_TREAT_TIME or BIRTHDAY) and shadows the
	 * field of the same name that marks edit versus create.
	 */
	void showTimePicker(View view, TextView inputView, int actionType) {
		Button cancel = (Button) view.findViewById(R.id.cancel_btn);
		if (actionType == FIRST_TREAT_TIME) {
			cancel.setText(msgForgotFirstTreatTime);
		}
		Button ok = (Button) view.findViewById(R.id.ok_btn);
		LinearLayout middlePicker = (LinearLayout) view.findViewById(R.id.middle_layout);
		LinearLayout rightPicker = (LinearLayout) view.findViewById(R.id.right_layout);
		// The same layout also serves the one-wheel level picker, so the month and day columns
		// must be made visible here.
		middlePicker.setVisibility(View.VISIBLE);
		rightPicker.setVisibility(View.VISIBLE);
		
		// The dialog is built before the wheels are configured, and only toggleDialog at the end
		// shows it.
		showPickerDialog(view);
		
		WheelView leftWheel = (WheelView) view.findViewById(R.id.left_picker);
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// Wheel index i is the year 1900 + i, up to the current year; updateDayWheel relies on
		// this offset.
		NumericWheelAdapter yearWheel = new NumericWheelAdapter(this, 1900, currentYear);
		leftWheel.setViewAdapter(yearWheel);
		
		WheelView middleWheel = (WheelView) view.findViewById(R.id.middle_picker);
		// Indexes 0 to 11 line up with Calendar's zero-based months, so updateDayWheel can use the
		// index directly.
		NumericWheelAdapter monthWheel = new NumericWheelAdapter(
				this, 1, 12, "%02d");
		middleWheel.setViewAdapter(monthWheel);
		middleWheel.setCyclic(true);
		
		WheelView rightWheel = (WheelView) view.findViewById(R.id.right_picker);
		
		cancel.setOnClickListener(new FenXingPickerConfirmListener(this, actionType, inputView));
		
		ok.setOnClickListener(new FenXingDatePickConfirmListener
				(this, actionType, leftWheel, middleWheel, rightWheel, inputView));
		
		calendar.get(Calendar.YEAR);
		//默认选中1970年
		leftWheel.setCurrentItem(70);
		calendar.get(Calendar.MONTH);
		// Must run after the year is chosen so the day wheel has the right length for the default
		// year and month.
		updateDayWheel(leftWheel, middleWheel, rightWheel);
		
		// Changes to either the year or the month rebuild the day wheel, since the month length
		// depends on both (February in leap years).
		middleWheel.addChangingListener(new FenXingWheelChangeListener
				(this, leftWheel, middleWheel, rightWheel));
		leftWheel.addChangingListener(new FenXingWheelChangeListener
				(this, leftWheel, middleWheel, rightWheel));
		
		toggleDialog();
	}
	
	@Click(R.id.input_working_level)
	public void onWorkLevelPickClick() {
		View view = LayoutInflater.from(this).inflate(R.layout.time_picker_layout, null);
		pickerTitleView = (TextView) view.findViewById(R.id.title);
		
		Button cancel = (Button) view.findViewById(R.id.cancel_btn),
			ok = (Button) view.findViewById(R.id.ok_btn);
		
		view.findViewById(R.id.left_picker_title).setVisibility(View.GONE);
		
		showPickerDialog(view);
		
		WheelView leftPicker = (WheelView) view.findViewById(R.id.left_picker);
		ArrayWheelAdapter<String> tmpWheel = new ArrayWheelAdapter<String>(this, workLevels);
		
		tmpWheel.setTextSize(25);
		tmpWheel.setTextColor(getResources().getColor(R.color.black));
		
		leftPicker.setViewAdapter(tmpWheel);
		
		// Starts on the middle entry; with three levels, 3 / 2 = 1.
		leftPicker.setCurrentItem(workLevels.length / 2);
		
		cancel.setOnClickListener(new FenXingDialogDismissListener(this));
		
		ok.setOnClickListener(new FenXingWheelConfirmListener(this, leftPicker));
		
		toggleDialog();
	}
	
	/**
	 * Each call builds a new titleless dialog, full width and pinned to the bottom of the screen,
	 * with the picker view as its content.
	 */
	private void showPickerDialog(View view) {
		pickerDialog = new Dialog(this);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = pickerDialog.getWindow();
		window.setWindowAnimations(R.anim.push_bottom_in);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		
		pickerDialog.addContentView(view, layoutParams);
	}
	
	/**
	 * Does nothing before the first picker has been built.
	 */
	public void toggleDialog() {
		if (pickerDialog != null) {
			if (!pickerDialog.isShowing()) {
				pickerDialog.show();
			} else {
				pickerDialog.dismiss();
			}
		}
	}
	
	//取到的是应该设置的最大日子，也就是说，如果该月有31天，但是当前选取的是2，此时最大日子为2
	private int maxDayOfMonth;
	
	/**
	 * Rebuilds the day wheel to fit the selected year and month and keeps the selected day inside
	 * it.
	 */
	void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
		Calendar calendar = Calendar.getInstance();
		//先把日设为1，避免设置月份时溢出到下个月；年份滚轮从1900年开始
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
		calendar.set(1, 1900 + yearWheel.getCurrentItem());
		calendar.set(2, monthWheel.getCurrentItem());
		maxDayOfMonth = calendar.getActualMaximum(5);
		NumericWheelAdapter tmp = new NumericWheelAdapter(this, 1, maxDayOfMonth, "%02d");
		dayWheel.setViewAdapter(tmp);
		dayWheel.setCyclic(true);
		
		// Example: year index 100 (2000) and month index 1 give a maximum of 29; if day 31 was
		// selected (index 30), min(29, 31) = 29, and the wheel moves to index 28.
		maxDayOfMonth = Math.min(maxDayOfMonth, dayWheel.getCurrentItem() + 1);
		dayWheel.setCurrentItem(maxDayOfMonth - 1, /* 用来index的,所以-1 */ true);
	}
	
	/**
	 * Both ends are inclusive.
	 */
	private boolean isInRange(double itemValue, double min, double max) {
		return itemValue >= min && itemValue <= max;
	}
	
}
