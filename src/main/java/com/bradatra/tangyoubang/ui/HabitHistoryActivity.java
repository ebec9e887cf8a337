/*
 * Collects a patient's smoking, drinking, wake-up and sleep habits plus selected complications,
 * checks that each is answered, and submits them through the API client. The four habit fields are
 * chosen in a bottom wheel dialog built by showPicker, while complications come from a separate
 * selection screen whose result onMedicineResult turns into an id string and display text. submit
 * shows a loading dialog and sends the data. An incoming DiabetesProfile is cached and triggers a
 * missions request, and the MissionsEvent handler dismisses the dialog and moves to the main
 * screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.BaseCache;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_habit_sickhistory)
public class HabitHistoryActivity extends BaseActivity {

	@ViewById
	TextView titleView;
	@ViewById
	ImageView leftPartView;
	@ViewById
	TextView smokingView, drinkingView, getUpView, sleepTimeView,
			complicationsView;
	@ViewById
	Button finishButton;

	@StringRes
	String smokingHint, drinkingHint, getUpHint, sleepHint, complicationsHint;

	/**
	 * Title view of the most recently inflated picker; replaced on each showPicker call.
	 */
	private TextView pickerTitleView;

	/**
	 * Rebuilt by attachToDialog every time a picker opens; toggleDialog acts on whichever instance
	 * is current.
	 */
	Dialog pickerDialog;

	/**
	 * Read from the starting intent in setupViews and sent unchanged with the step-3 profile; null
	 * if the intent lacks the extra.
	 */
	private String patientId;
	private String relationShip;
	/**
	 * Comma-separated ids from the selection screen, or null when no id came back.
	 */
	private String medicineIds;
	private String customMedicines;
	private boolean medicineSelected;

	/**
	 * -1 means nothing chosen yet; submit refuses to send while any habit index or
	 * complicationsIndex is still -1.
	 */
	int smokingIndex = -1;
	int drinkingIndex = -1;
	/**
	 * Set to 0 only in onMedicineResult as a marker that complications were answered; its value
	 * itself is not sent.
	 */
	private int complicationsIndex = -1;
	int getUpIndex = -1;
	int sleepIndex = -1;

	@Override
	public void setupViews() {
		leftPartView.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.habit_history));

		Intent intent = getIntent();
		patientId = intent.getStringExtra("patient_id");
		relationShip = intent.getStringExtra("relation_ship");
	}

	@UiThread
	public void onEvent(MissionsEvent event) {
		// Closes the loading dialog opened in submit, then replaces this screen with the main one
		// using the slide-right transition.
		loadingDialog.dismiss();

		Intent intent = new Intent(this, MainActivity_.class);
		startActivity(intent);

		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@UiThread
	public void onEvent(DiabetesProfile profile) {

		// The profile is cached before postMissions is called, so the stored copy does not depend
		// on how that request turns out.
		dataStore.putObject(HabitHistoryActivity.this,
				BaseCache.CacheKey.DIABETESPROFILE, profile);
		apiService.postMissions(profile.patient_id);
	}

	@Click(R.id.left_part)
	public void onBackClick() {

		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Click(R.id.input_smoking)
	public void showSmokingPicker() {
		// Each picker passes its option array, the text view that shows the choice, and a distinct
		// tag: smoking 1, drinking 2, get-up 3, sleep 4.
		showPicker(getResources().getStringArray(R.array.smoking), smokingView,
				1);
	}

	@Click(R.id.input_drinking)
	public void showDrinkingPicker() {
		showPicker(getResources().getStringArray(R.array.drinking),
				drinkingView, 2);
	}

	@Click(R.id.input_get_up)
	public void showGetUpPicker() {
		showPicker(getResources().getStringArray(R.array.getup_time), getUpView,
				3);
	}

	@Click(R.id.input_sleep_time)
	public void showSleepPicker() {
		showPicker(getResources().getStringArray(R.array.sleep_time),
				sleepTimeView, 4);
	}

	@Click(R.id.input_bingfazheng)
	public void selectMedicine() {
		Intent intent = new Intent();
		intent.setClass(this, SelectMedicineActivity_.class);
		intent.putExtra("title",
				getResources().getString(R.string.tangniaobin_sick));
		intent.putExtra("drug_category_id", "3");
		// Request code 3 is the code onMedicineResult is bound to; the category id goes as the
		// string "3".
		startActivityForResult(intent, 3);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Click(R.id.finish_btn)
	public void submit() {

		// Fields are checked in a fixed order and only the first unanswered one is reported; with
		// smoking and sleep both unset, only the smoking hint appears.
		if (smokingIndex == -1) {
			Toast.makeText(this, smokingHint, Toast.LENGTH_LONG).show();
		} else if (drinkingIndex == -1) {
			Toast.makeText(this, drinkingHint, Toast.LENGTH_LONG).show();
		} else if (getUpIndex == -1) {
			Toast.makeText(this, getUpHint, Toast.LENGTH_LONG).show();
		} else if (sleepIndex == -1) {
			Toast.makeText(this, sleepHint, Toast.LENGTH_LONG).show();
		} else if (complicationsIndex == -1) {
			Toast.makeText(this, complicationsHint, Toast.LENGTH_LONG).show();
		} else {
			loadingDialog.show();
			// Each index goes as its decimal string, so smokingIndex 2 becomes "2"; medicineIds
			// may be null when no id was returned.
			this.apiService.saveDiabetesProfileStep3(patientId, String.valueOf(smokingIndex),
					String.valueOf(drinkingIndex), String.valueOf(getUpIndex),
					String.valueOf(sleepIndex), medicineIds, customMedicines);
		}
	}

	private void attachToDialog(View view) {
		// Builds a fresh untitled dialog pinned to the bottom of the window with the given view as
		// full-width content, replacing any earlier pickerDialog.
		pickerDialog = new Dialog(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = pickerDialog.getWindow();
		window.setWindowAnimations(R.anim.push_bottom_in);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);

		pickerDialog.addContentView(view, params);
	}

	// Shows the picker dialog, or hides it when it is already visible.
	public void toggleDialog() {

		// Does nothing before the first picker has been built.
		if (pickerDialog != null) {
			if (!pickerDialog.isShowing()) {
				pickerDialog.show();
			} else {
				pickerDialog.dismiss();
			}
		}

	}

	/**
	 * Inflates a new picker layout on every call, hides its left title and fills the single wheel
	 * with items; cancel just toggles the dialog closed, while OK is handled by a
	 * HabitHistoryWheelConfirmListener given the wheel, target view, items and tag.
	 */
	public void showPicker(String items[], TextView view, int tag) {
		LayoutInflater inflate = (LayoutInflater) LayoutInflater.from(this);
		View pickerView = inflate.inflate(R.layout.time_picker_layout, null);

		pickerTitleView = (TextView) pickerView.findViewById(R.id.title);
		Button cancelButton = (Button) pickerView.findViewById(R.id.cancel_btn);
		Button okButton = (Button) pickerView.findViewById(R.id.ok_btn);

		View leftTitle = pickerView.findViewById(R.id.left_picker_title);
		leftTitle.setVisibility(View.GONE);

		attachToDialog(pickerView);

		WheelView leftPicker = (WheelView) pickerView
				.findViewById(R.id.left_picker);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, items);
		adapter.setTextSize(25);
		adapter.setTextColor(getResources().getColor(R.color.black));
		leftPicker.setViewAdapter(adapter);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				toggleDialog();

			}
		});

		okButton.setOnClickListener(new HabitHistoryWheelConfirmListener(this,
				leftPicker, view, items, tag));

		// A newly built dialog is not yet showing, so this call opens it.
		toggleDialog();

	}


	@OnActivityResult(3)
	void onMedicineResult(final int resultCode, final Intent intent) {
		// A null intent leaves every field unchanged.
		if (intent != null) {

			List<String> nameList = intent.getStringArrayListExtra("nameList");
			List<String> idList = intent.getStringArrayListExtra("idList");

			medicineSelected = intent.getBooleanExtra("selected", false);
			customMedicines = intent.getStringExtra("customMedicines");

			// Comma-separated ids of the selected medicines
			StringBuilder sb = new StringBuilder();
			// Example: ids "5" and "9" build "5,9," and the trailing comma is then removed,
			// leaving "5,9".
			for (String key : idList) {
				sb.append(key);
				sb.append(",");
			}

			if (idList != null && idList.size() > 0)
				sb.delete(sb.length() - 1, sb.length());

			medicineIds = sb.toString();

			// An empty id list yields an empty string, which is stored as null instead.
			if (TextUtils.isEmpty(medicineIds))
				medicineIds = null;

			// One medicine name per line, custom entries included
			sb = new StringBuilder();

			for (String key : nameList) {
				sb.append(key);
				sb.append("\n");
			}

			// Custom entries arrive comma-separated and are split onto their own lines; names A
			// and B with custom "x,y" end as A, B, x and y on four lines once the final newline is
			// trimmed.
			if (!TextUtils.isEmpty(customMedicines)) {
				sb.append(customMedicines.replace(",", "\n"));
				sb.append("\n");
			}

			if (sb.length() > 0)
				sb.delete(sb.length() - 1, sb.length());

			// The ids and custom medicines above are stored for any result code, but the displayed
			// text and the complications marker change only when the result code is 3.
			if (resultCode == 3) {
				complicationsView.setText(sb.toString());
				complicationsView.setBackgroundResource(R.color.background_gray);
				complicationsIndex = 0;
			}
		}
	}
}
