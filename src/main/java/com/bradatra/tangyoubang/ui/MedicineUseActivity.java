/*
 * Collects the second step of a diabetes profile: oral medicines, injected medicines, a blood
 * glucose testing choice and a meter choice. The two medicine choices come back from
 * SelectMedicineActivity_ under request codes 1 and 2, and each becomes a comma-separated id
 * string plus multi-line display text. The two other choices come from a bottom wheel dialog and
 * are stored as row indexes. Submitting checks all four in order and then sends them with
 * apiService.saveDiabetesProfileStep2. The DiabetesProfile event that follows moves on to
 * HabitHistoryActivity_, passing the same patient id and relation extras.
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
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_medicine_use)
public class MedicineUseActivity extends BaseActivity {
    @ViewById
    TextView title;
    @ViewById
    ImageView leftPart;
    @ViewById
    Button submitButton;
    @ViewById
    TextView eatMedicineText;
    @ViewById
    TextView injectMedicineText;
    @ViewById
    TextView bloodSugarText;
    @ViewById
    TextView bloodInstrumentText;
    @StringRes
    String selectEatMedicineTip;
    @StringRes
    String selectInjectMedicineTip;
    @StringRes
    String bloodSugarTip;
    @StringRes
    String bloodInstrumentTip;
    @StringRes
    String reminderText;

    /**
     * Rebuilt on every showPicker call; the cancel and OK buttons act on whichever dialog is
     * current.
     */
    Dialog pickerDialog;
    /**
     * Set from the picker's "selected" extra; both must be true before submitting.
     */
    private boolean eatSelected;
    private boolean injectSelected;
    /**
     * Row index confirmed in each wheel, or -1 until the user presses OK. The index itself, not
     * the row text, is sent to the server.
     */
    int bloodSugarValue = -1;
    int bloodInstrumentValue = -1;
    /**
     * Comma-separated medicine ids and custom names returned by the picker; for oral medicines an
     * empty value becomes null.
     */
    private String eatMedicineIds;
    private String eatCustomMedicines;
    private String injectMedicineIds;
    private String injectCustomMedicines;
    private String patientId;
    private String relationShip;

    @Override
    public void setupViews() {
        // The header back arrow is hidden on this screen.
        leftPart.setVisibility(View.GONE);
        title.setText(getResources().getString(R.string.medicine_use_and_bloodsugar_survey));
        // Both extras are passed on unchanged to the next screen once the profile is saved.
        patientId = getIntent().getStringExtra("patient_id");
        relationShip = getIntent().getStringExtra("relation_ship");

    }

    /**
     * Runs on the UI thread when the saved profile comes back. The event's contents are not read;
     * it only signals success. The next step is started and this screen is finished, so going back
     * does not return here.
     */
    @UiThread
    public void onEvent(DiabetesProfile diabetesProfile) {
        loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("patient_id", patientId);
        intent.putExtra("relation_ship", relationShip);
        intent.setClass(this, HabitHistoryActivity_.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

    @Click(R.id.left_part)
    public void onBackClicked() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Checks the four required choices in order and toasts only the first one missing. For
     * example, with both medicine lists done but no glucose row chosen, bloodSugarTip is shown.
     * Once all are set, the indexes go out as strings, so row 2 becomes "2".
     */
    @Click(R.id.submit)
    public void onSubmitClicked() {
        if (!eatSelected) {
            Toast.makeText(this, selectEatMedicineTip, Toast.LENGTH_LONG).show();
        } else if (!injectSelected) {
            Toast.makeText(this, selectInjectMedicineTip, Toast.LENGTH_LONG).show();
        } else if (bloodSugarValue == -1) {
            Toast.makeText(this, bloodSugarTip, Toast.LENGTH_LONG).show();
        } else if (bloodInstrumentValue == -1) {
            Toast.makeText(this, bloodInstrumentTip, Toast.LENGTH_LONG).show();
        } else {
            loadingDialog.show();
            apiService.saveDiabetesProfileStep2(patientId, eatMedicineIds, eatCustomMedicines, injectMedicineIds, injectCustomMedicines, String.valueOf(bloodSugarValue), String.valueOf(bloodInstrumentValue));
        }
    }

    /**
     * Opens the picker for drug category "1"; its result arrives in onEatMedicineResult under
     * request code 1.
     */
    @Click(R.id.select_eat_medicine)
    public void onSelectEatMedicineClicked() {
        Intent intent = new Intent();
        intent.setClass(this, SelectMedicineActivity_.class);
        intent.putExtra("title", getResources().getString(R.string.select_eat_medicine));
        intent.putExtra("drug_category_id", "1");
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Opens the same picker for category "2", answered through request code 2.
     */
    @Click(R.id.select_inject_medicine)
    public void onSelectInjectMedicineClicked() {
        Intent intent = new Intent();
        intent.setClass(this, SelectMedicineActivity_.class);
        intent.putExtra("title", getResources().getString(R.string.select_inject_medicine));
        intent.putExtra("drug_category_id", "2");
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Both rows open the same wheel dialog; the view id tells showPicker which string array to
     * load and which field to fill.
     */
    @Click({R.id.input_blood_sugar, R.id.input_blood_instrument_name})
    public void sugarBloodSelect(View view) {
        if (view.getId() == R.id.input_blood_sugar) {
            showPicker(R.id.input_blood_sugar);
        } else if (view.getId() == R.id.input_blood_instrument_name) {
            showPicker(R.id.input_blood_instrument_name);
        }
    }

    /**
     * Builds a fresh bottom dialog around a one-wheel layout with its left title hidden, fills the
     * cyclic wheel from the array chosen by id, and shows it.
     */
    private void showPicker(final int id) {
        View v = LayoutInflater.from(this).inflate(R.layout.time_picker_layout, null);
        TextView titleText = (TextView) v.findViewById(R.id.title);
        Button cancelButton = (Button) v.findViewById(R.id.cancel_btn);
        Button okButton = (Button) v.findViewById(R.id.ok_btn);
        v.findViewById(R.id.left_picker_title).setVisibility(View.GONE);
        setDialogView(v);

        final WheelView leftPicker = (WheelView) v.findViewById(R.id.left_picker);
        ArrayWheelAdapter<String> wheelsAdapter = null;
        if (id == R.id.input_blood_sugar) {
            wheelsAdapter = new ArrayWheelAdapter<>(this, getResources().getStringArray(R.array.blood_glucose_detection));
        } else if (id == R.id.input_blood_instrument_name) {
            wheelsAdapter = new ArrayWheelAdapter<>(this, getResources().getStringArray(R.array.blood_glucose_instrument_names));
        }
        wheelsAdapter.setTextSize(25);
        wheelsAdapter.setTextColor(getResources().getColor(R.color.black));
        leftPicker.setViewAdapter(wheelsAdapter);
        leftPicker.setCyclic(true);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickerDialog != null) {
                    pickerDialog.dismiss();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerDialog != null) {
                    // The stored value is the wheel position, and the label is read from the same
                    // array at that index, so the text always matches the stored index.
                    int leftPickerCurrent = leftPicker.getCurrentItem();
                    if (id == R.id.input_blood_sugar) {
                        bloodSugarValue = leftPickerCurrent;
                        bloodSugarText.setText(getResources().getStringArray(R.array.blood_glucose_detection)[leftPickerCurrent]);
                    } else {
                        bloodInstrumentValue = leftPickerCurrent;
                        bloodInstrumentText.setText(getResources().getStringArray(R.array.blood_glucose_instrument_names)[leftPickerCurrent]);
                    }
                    pickerDialog.dismiss();
                }
            }
        });

        // pickerDialog was just created and is not yet showing, so this shows it.
        toggleDialog();
    }

    /**
     * Shows the current dialog if it is hidden and hides it if it is shown; does nothing before
     * any dialog exists.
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

    /**
     * Replaces pickerDialog with a new untitled dialog anchored to the bottom of the screen, its
     * content filling the width and wrapping its height.
     */
    private void setDialogView(View v) {
        pickerDialog = new Dialog(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = pickerDialog.getWindow();
        window.setWindowAnimations(R.anim.push_bottom_in);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        pickerDialog.addContentView(v, params);
    }

    /**
     * Handles the oral medicine picker's result. With no data nothing changes, so an earlier
     * choice stays in place. Ids are joined with commas and the trailing comma is dropped, so
     * ["3", "7"] becomes "3,7", and an empty list gives null. The label shows each picked name on
     * its own line, then each comma-separated custom entry on its own line: names ["A"] with
     * custom "x,y" show as the three lines A, x, y.
     */
    @OnActivityResult(1)
    void onEatMedicineResult(int state, Intent data) {
        if (data != null) {
            List<String> nameList = data.getStringArrayListExtra("nameList");
            List<String> idList = data.getStringArrayListExtra("idList");
            eatSelected = data.getBooleanExtra("selected", false);
            eatCustomMedicines = data.getStringExtra("customMedicines");
            StringBuilder idBuilder = new StringBuilder();
            for (String id : idList) {
                idBuilder.append(id);
                idBuilder.append(",");
            }
            if (idList != null && idList.size() > 0) {
                idBuilder.delete(idBuilder.length() - 1, idBuilder.length());
            }
            eatMedicineIds = idBuilder.toString();
            if (eatMedicineIds.equals("")) {
                eatMedicineIds = null;
            }

            if (eatCustomMedicines.equals("")) {
                eatCustomMedicines = null;
            }
            StringBuilder customBuilder = new StringBuilder();
            for (int i = 0; i < nameList.size(); i++) {
                customBuilder.append(nameList.get(i));
                customBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(eatCustomMedicines)) {
                customBuilder.append(eatCustomMedicines.replace(",", "\n"));
                customBuilder.append("\n");
            }
            // Drops the final newline. It is skipped when nothing was added, so an empty selection
            // shows empty text.
            if (customBuilder.length() > 0) {
                customBuilder.delete(customBuilder.length() - 1, customBuilder.length());
            }
            eatMedicineText.setText(customBuilder.toString());
            eatMedicineText.setBackgroundResource(R.color.background_gray);
        }
    }

    /**
     * Same steps for the injected medicines, except that empty ids and empty custom text are kept
     * as empty strings instead of null.
     */
    @OnActivityResult(2)
    void onInjectMedicineResult(int state, Intent data) {
        if (data != null) {
            List<String> nameList = data.getStringArrayListExtra("nameList");
            List<String> idList = data.getStringArrayListExtra("idList");
            injectSelected = data.getBooleanExtra("selected", false);
            injectCustomMedicines = data.getStringExtra("customMedicines");
            StringBuilder idBuilder = new StringBuilder();
            for (String id : idList) {
                idBuilder.append(id);
                idBuilder.append(",");
            }
            if (idList != null && idList.size() > 0) {
                idBuilder.delete(idBuilder.length() - 1, idBuilder.length());
            }
            injectMedicineIds = idBuilder.toString();

            StringBuilder customBuilder = new StringBuilder();
            for (int i = 0; i < nameList.size(); i++) {
                customBuilder.append(nameList.get(i));
                customBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(injectCustomMedicines)) {
                customBuilder.append(injectCustomMedicines.replace(",", "\n"));
                customBuilder.append("\n");
            }
            if (customBuilder.length() > 0) {
                customBuilder.delete(customBuilder.length() - 1, customBuilder.length());
            }
            injectMedicineText.setText(customBuilder.toString());
            injectMedicineText.setBackgroundResource(R.color.background_gray);
        }
    }

}
