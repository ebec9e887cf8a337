/*
 * Screen for entering a patient's name and their relation to the user, either to create a new
 * patient or to edit an existing one. setupViews reads the intent: action_type 1 together with a
 * diabetes_profile extra selects edit mode and prefills the form; otherwise it calls
 * ActivityStack.finishAllExcept with the login class and this screen's class. The next-step click
 * validates the input, shows the loading dialog and calls updatePatient or createPatient.
 * onEvent(Patient) then dismisses the dialog and opens FenXingTiZhengActivity_ with the patient id
 * and relation code.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.Patient;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;
import com.bradatra.tangyoubang.util.StringUtils2;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_create_info)
public class CreateInfoActivity extends BaseActivity {

	@ViewById
	EditText patientNameInput;
	@ViewById
	MyRadioGroup relationGroup;
	@ViewById
	RadioButton selfButton;
	@ViewById
	RadioButton childButton;
	@ViewById
	RadioButton spouseButton;
	@ViewById
	RadioButton parentButton;
	@ViewById
	RadioButton friendButton;
	@ViewById
	RadioButton otherButton;
	@ViewById
	Button nextStepButton;

	@StringRes
	String patientNameTip;
	@StringRes
	String relationTip;

	private String patientName;

	/**
	 * The index in this array is the relation code: self 0, parent 1, child 2, spouse 3, friend 4,
	 * other 5. This is the same order the switch in setupViews uses.
	 */
	int[] relationIds = { R.id.self, R.id.parent, R.id.child, R.id.spouse,
			R.id.friend, R.id.other };

	int lastRelationIndex = -1;
	/**
	 * A value of -1 means no relation has been chosen, and onNextStepClick will not submit while
	 * it is -1. The code sent to the server is String.valueOf of this index.
	 */
	int relationIndex = -1;

	private DiabetesProfile diabetesProfile;
	private int actionType;
	private String relationType;

	@Override
	public void setupViews() {
		Intent intent = getIntent();
		if (intent != null) {
			actionType = intent.getIntExtra("action_type", 0);
			diabetesProfile = (DiabetesProfile) intent
					.getSerializableExtra("diabetes_profile");
		}
		relationGroup
				.setOnCheckedChangeListener(new CreateInfoRadioListener(this));
		if (diabetesProfile != null && actionType == 1) {
			patientNameInput.setText(diabetesProfile.patient.real_name);
			relationType = diabetesProfile.relation_type;
			// relation_type must parse as an integer. A code outside 0–5 checks no button and
			// leaves relationIndex at -1, so the user has to pick a relation again.
			switch (Integer.valueOf(relationType)) {
			case 0:
				relationIndex = 0;
				selfButton.setChecked(true);
				break;
			case 1:
				relationIndex = 1;
				parentButton.setChecked(true);
				break;
			case 2:
				relationIndex = 2;
				childButton.setChecked(true);
				break;
			case 3:
				relationIndex = 3;
				spouseButton.setChecked(true);
				break;
			case 4:
				relationIndex = 4;
				friendButton.setChecked(true);
				break;
			case 5:
				relationIndex = 5;
				otherButton.setChecked(true);
				break;
			}
		} else {
			ActivityStack.getInstance().finishAllExcept(
					NativeLoginActivity_.class, CreateInfoActivity_.class);
		}
		patientNameInput.addTextChangedListener(new CreateInfoNameWatcher(this));
	}

	public void onEvent(Patient patient) {
		loadingDialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(this, FenXingTiZhengActivity_.class);
		intent.putExtra("patient_id", patient.patient_id);
		// The relation is forwarded as a string, so index 2 becomes "2". In edit mode the action
		// type and profile are passed on as well.
		intent.putExtra("relation_ship", String.valueOf(relationIndex));
		if (diabetesProfile != null && actionType == 1) {
			intent.putExtra("action_type", actionType);
			intent.putExtra("diabetes_profile", diabetesProfile);
		}
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Click(R.id.next_step_btn)
	public void onNextStepClick() {
		patientName = patientNameInput.getText().toString();
		// The name is checked before the relation, so when both are missing only the name tip is
		// shown.
		if (StringUtils2.isEmpty(patientName)) {
			Toast.makeText(this, patientNameTip, Toast.LENGTH_LONG).show();
		} else if (relationIndex == -1) {
			Toast.makeText(this, relationTip, Toast.LENGTH_LONG).show();
		} else {
			loadingDialog.show();
			// Edit mode needs both conditions, matching setupViews, and the update is keyed on the
			// profile's patient_id.
			if (actionType == 1 && diabetesProfile != null) {
				apiService.updatePatient(
						diabetesProfile.patient_id, 
						String.valueOf(relationIndex), 
						patientName);
			} else {
				apiService.createPatient(
						String.valueOf(relationIndex), 
						patientName);
			}
		}
	}
}
