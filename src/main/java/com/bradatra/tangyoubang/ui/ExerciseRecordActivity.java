/*
 * Records time spent on one exercise. The screen shows the exercise's picture, description and
 * calorie rate, and lets the user pick a duration on a ruler. On save it sends either a new record
 * or an update of an existing one. The ruler is given valueText, and save reads the amount back
 * from that text. A FitnessToolRecord event confirms the save and returns to DoExerciseActivity_.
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
import com.bradatra.tangyoubang.model.protocol.ExerciseItem;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.ui.view.RulerView;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.text.DecimalFormat;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_exercise_record)
public class ExerciseRecordActivity extends BaseActivity {

    @ViewById
    TextView titleText;
    @ViewById
    ImageView leftIcon;
    @ViewById
    ImageView exerciseImage;
    @ViewById
    TextView headerText;
    @ViewById
    TextView descriptionText;
    @ViewById
    TextView caloriesText;
    @ViewById
    TextView valueText;
    @ViewById
    TextView unitText;
    @ViewById
    RulerView ruler;
    @ViewById
    Button saveButton;
    @ViewById
    ImageView arrowImage;
    @ViewById
    TextView minuteTab;
    @ViewById
    TextView hourTab;
    @Extra("exercise_item")
    ExerciseItem exerciseItem;

    /**
     * Optional starting ruler value as text; it is parsed as a float only when non-empty.
     */
    @Extra
    public String initialValue;
    /**
     * These are read from the intent by hand in setupViews and stay null if the extra is absent.
     */
    private String patientId;
    private String missionId;
    private String objectiveId;
    private int unitMode; // 0 for minute, 1 for hour
    /**
     * When true, save updates the record named by recordId instead of creating a new one.
     */
    private boolean isUpdate;
    private String recordId;

    @Override
    public void setupViews() {
        titleText.setText(R.string.exercise_record);

        ruler.setTextView(valueText);
        ruler.setMinUnit(1);
        ruler.setLastValue(180);
        if (!TextUtils.isEmpty(initialValue)) {
            ruler.setCurrentValue(Float.valueOf(initialValue));
        }

        Intent intent = getIntent();
        if (intent != null) {
            patientId = intent.getStringExtra("patient_id");
            missionId = intent.getStringExtra("mission_id");
            objectiveId = intent.getStringExtra("objective_id");
            isUpdate = intent.getBooleanExtra("update", false);
            recordId = intent.getStringExtra("record_id");
        }

        // exerciseItem comes from the "exercise_item" extra and must be present, since every line
        // from here reads it.
        ImageLoader.display(this, exerciseImage, exerciseItem.image_url);
        descriptionText.setText(exerciseItem.description);
        // consume_calories is divided by 1000 for display; for example, "300000" shows as
        // "300.0千卡/60分钟".
        caloriesText.setText(Double.valueOf(exerciseItem.consume_calories) / 1000 + "千卡/60分钟");
    }

    @UiThread
    public void onEvent(FitnessToolRecord toolRecord) {
        loadingDialog.dismiss();
        Intent intent = new Intent(this, DoExerciseActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click(R.id.left_icon)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click({R.id.minute, R.id.hour, R.id.save_btn})
    public void click(View view) {
        try {
            switch (view.getId()) {
                // Minute mode: values up to 180 in steps of 1, with a minimum of 1.
                case R.id.minute:
                    ruler.setLastValue(180);
                    ruler.setSpace(20);
                    ruler.setMinUnit(1);
                    ruler.setMinValue(1);
                    unitMode = 0;
                    arrowImage.setImageResource(R.drawable.selector_lef_arrow);
                    unitText.setText(R.string.minute);
                    break;
                case R.id.hour:
                    ruler.setLastValue(120);
                    ruler.setMinUnit(10);
                    ruler.setSpace(50);
                    ruler.setMinValue(6);
                    unitMode = 1;
                    arrowImage.setImageResource(R.drawable.select_right_arrow);
                    unitText.setText(R.string.minute);
                    break;
                case R.id.save_btn:
                    loadingDialog.show();
                    // Seconds since the epoch, sent as text.
                    String createTime = String.valueOf(System.currentTimeMillis() / 1000);
                    // Parsing fails unless the text is a whole number; the exception falls through
                    // to the catch below and is reported.
                    int value = Integer.valueOf(valueText.getText().toString());
                    DecimalFormat format = new DecimalFormat("##0.0");
                    // The calorie figure is spread over 60 minutes. For example, consume_calories
                    // of 300 and a value of 30 give 300 / 60 = 5 per minute, so 150 in total, sent
                    // as "150.0".
                    float value_per_minute = Float.valueOf(exerciseItem.consume_calories) / 60;
                    float total_calories = value * value_per_minute;
                    // A new record carries no record id; an update also sends recordId.
                    if (!isUpdate) {
                        apiService.recordExercise(patientId, exerciseItem.exercise_id,
                                String.valueOf(value), createTime, format.format(total_calories));
                    } else {
                        apiService.recordExerciseWithType(patientId, recordId, exerciseItem.exercise_id,
                                String.valueOf(value), createTime, format.format(total_calories));
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

}
