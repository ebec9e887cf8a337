/*
 * Shows a breakfast calorie-limit task: the launching intent supplies the patient, mission,
 * objective, calorie goal and type values, onResume fetches the mission detail, and the
 * MissionEvent reply fills the food record list and the calorie total. Adding food, tapping a
 * record and long-pressing a record open other screens or a delete prompt, each passing along the
 * same ids. The finish button submits the objective only when the list holds a record. The
 * CollectionMissionEvent reply then cancels the objective through objectiveService, shows the
 * reward and closes this screen. Each request shows the inherited loadingDialog and the matching
 * reply dismisses it.
 */
package com.bradatra.tangyoubang.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.FoodRecordAdapter;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.util.AlarmScheduler;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_limit_breakfast)
public class LimitBreakfastActivity extends BaseActivity {

    @ViewById(R.id.title)
    TextView titleText;
    @ViewById(R.id.left_part)
    ImageView backButton;
    @ViewById(R.id.list)
    ListView recordList;
    @ViewById
    TextView totalCaloric;
    @ViewById(R.id.finish_task_btn)
    Button finishTaskButton;
    @ViewById
    LinearLayout addFoodLayout;
    @ViewById
    LinearLayout totalCaloricLayout;

    @Extra("currentTaskName")
    String taskName;

    /**
     * Records from the most recent mission detail reply; each reply replaces the list.
     */
    List<FitnessToolRecord> records;
    String patientId;
    @Bean
    AlarmScheduler objectiveService;

    private FoodRecordAdapter recordAdapter;
    /**
     * Last mission detail reply, forwarded whole to the food search screen; null until the first
     * reply arrives.
     */
    private MissionEvent missionEvent;
    private String calorieGoal;
    private String type;
    private String missionId;
    private String objectiveId;

    @Override
    public void setupViews() {
        titleText.setText(getString(R.string.limit_breakfast) + taskName);
        recordAdapter = new FoodRecordAdapter(this);
        Intent intent = getIntent();
        // Without an intent the id fields stay null and are passed as null to the fetch in
        // onResume.
        if (intent != null) {
            patientId = intent.getStringExtra("patient_id");
            missionId = intent.getStringExtra("mission_id");
            objectiveId = intent.getStringExtra("objective_id");
            calorieGoal = intent.getStringExtra("calorie_goal");
            type = intent.getStringExtra("type");
        }
        // Until the mission detail arrives, the total field shows the raw calorie_goal extra;
        // onEvent(MissionEvent) overwrites it or hides its row.
        totalCaloric.setText(calorieGoal);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the superclass runs here, so getIntent() keeps returning the earlier intent and the
        // ids read in setupViews are not refreshed from the new one.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the food search and record screens, so
        // the list reflects changes made there; the MissionEvent handler dismisses the dialog.
        loadingDialog.show();
        apiService.fetchMissionDetail(patientId, missionId, objectiveId);
    }

    @UiThread
    public void onEvent(Integer integer) {
        // Re-fetches without showing the loading dialog; the MissionEvent reply still calls
        // dismiss.
        apiService.fetchMissionDetail(patientId, missionId, objectiveId);
    }

    @UiThread
    public void onEvent(MissionEvent mission) {
        loadingDialog.dismiss();
        missionEvent = mission;
        records = mission.objective.records;
        // Sums every record's calorie_goal, treating null as "0": records of "120" and "85.5" add
        // to 205.5, shown as "205.5千卡". Float.valueOf throws NumberFormatException on a
        // non-numeric string.
        if (records != null && records.size() > 0) {
            float calories = 0f;
            for (FitnessToolRecord r : records) {
                String calorie = r.calorie_goal == null ? "0" : r.calorie_goal;
                calories += Float.valueOf(calorie);
            }
            totalCaloricLayout.setVisibility(View.VISIBLE);
            // The pattern keeps exactly one decimal place and at least one integer digit, so 150
            // renders as "150.0" and 0.5 as "0.5".
            DecimalFormat df = new DecimalFormat("##0.0");
            totalCaloric.setText(df.format(calories) + "千卡");
        } else {
            // With no records the total row is hidden rather than showing zero.
            totalCaloricLayout.setVisibility(View.GONE);
        }
        // Clearing first keeps repeated replies from stacking duplicate rows; the adapter is set
        // on the list again after each reply.
        recordAdapter.clearRecords();
        recordAdapter.addRecords(records);
        recordList.setAdapter(recordAdapter);
    }

    @Click(R.id.left_part)
    public void onBackClicked() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click(R.id.add_food_layout)
    public void onAddFoodClicked() {
        Intent intent = new Intent(this, FoodSearchActivity_.class);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("mission_id", missionId);
        intent.putExtra("objective_id", objectiveId);
        intent.putExtra("calorie_goal", calorieGoal);
        intent.putExtra("type", type);
        // missionEvent is still null if the detail reply has not arrived yet.
        intent.putExtra("mission", missionEvent);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @ItemClick(R.id.list)
    public void onRecordItemClicked(int position) {
        Intent intent = new Intent(this, FoodRecordActivity_.class);
        // Opens the record screen in update mode for the tapped row, with food, record_id and
        // food_cost read from the adapter at that position.
        intent.putExtra("whitchSearch", 1);
        intent.putExtra("update", true);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("mission_id", missionId);
        intent.putExtra("objective_id", objectiveId);
        intent.putExtra("food", recordAdapter.getRecord(position).food);
        intent.putExtra("record_id", recordAdapter.getRecord(position).record_id);
        intent.putExtra("calorie_goal", calorieGoal);
        intent.putExtra("type", type);
        intent.putExtra("food_cost", recordAdapter.getRecord(position).food_cost);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @ItemLongClick(R.id.list)
    public void onRecordItemLongClicked(int position) {
        // The delete itself is done by LimitBreakfastDeleteListener, which receives the row
        // position; cancel goes to LimitBreakfastCancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要删除此条记录？")
                .setPositiveButton("删除", new LimitBreakfastDeleteListener(this, position))
                .setNegativeButton("取消", new LimitBreakfastCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Click(R.id.finish_task_btn)
    public void onFinishTaskClicked() {
        // The adapter's count gates submission, so an empty list shows the select-food toast
        // instead of sending a request.
        if (recordAdapter.getCount() > 0) {
            loadingDialog.show();
            apiService.submitMissionObjective(patientId, missionId, objectiveId, "1");
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.select_food), Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread
    public void onEvent(CollectionMissionEvent event) {
        // On a successful submit, the event's objective id is cancelled, then a message built from
        // the task name and reward_gold goes to DialogActivity_, and this screen finishes.
        objectiveService.cancelObjective(event.objective.objective_id);
        loadingDialog.dismiss();
        String msg = String.format("%s任务已完成\n获得%s个健康币",
                taskName,
                event.objective.reward_gold);
        Intent intent = new Intent(this, DialogActivity_.class);
        intent.putExtra("reward", msg);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
