/*
 * Screen listing a patient's exercise records for one mission objective, showing their summed
 * calories and letting the user add, edit or remove records or finish the objective. setupViews
 * takes the patient, mission, objective and calorie-goal ids from the intent; each onResume shows
 * the loading dialog and asks apiService for the mission detail, whose MissionEvent refills the
 * list and total. The add row and list taps open other screens with those ids, a confirmed long
 * press sends the record id to apiService, and the finish button submits the objective. A
 * CollectionMissionEvent then cancels the objective's scheduled entry, opens the reward dialog and
 * closes this screen.
 */
package com.bradatra.tangyoubang.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.FitnessToolRecordAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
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

@EActivity(R.layout.activity_do_exercise)
public class DoExerciseActivity extends BaseActivity{
    @ViewById
    TextView titleView;
    @ViewById
    ImageView backButton;
    @ViewById
    ListView recordList;
    @ViewById
    TextView totalCaloricView;
    @ViewById
    Button finishTaskButton;
    @ViewById
    LinearLayout addExerciseLayout;
    @ViewById
    LinearLayout totalCaloricLayout;
    /**
     * Filled from the currentTaskName extra; used only in the reward message.
     */
    @Extra
    String taskName;
    @Bean
    AlarmScheduler objectiveService;
    private FitnessToolRecordAdapter adapter;
    /**
     * Last record list taken from a MissionEvent.
     */
    List<FitnessToolRecord> records;
    String patientId;
	private String missionId;
	private String objectiveId; 
	private String calorieGoal; 
	/**
	 * Latest mission detail, passed on to the add-exercise screen; null until the first
	 * MissionEvent arrives.
	 */
	private MissionEvent mission;
	@Override
	public void setupViews() {
		titleView.setText(R.string.do_exercise);	
		adapter = new FitnessToolRecordAdapter(this);
		Intent intent = getIntent();
		// Missing extras leave the ids null, and they are then sent to apiService as null.
		if(intent != null){
			patientId = intent.getStringExtra("patient_id");
			missionId = intent.getStringExtra("mission_id");
			objectiveId = intent.getStringExtra("objective_id");
			calorieGoal = intent.getStringExtra("calorie_goal");
		}
	}
	
	@UiThread
	public void onEvent(MissionEvent event){
		// Closes the dialog opened in onResume or finishTaskButton.
		loadingDialog.dismiss(); 
		mission = event;
		// Any exception, such as a consume_calories string Float.valueOf cannot parse or a null
		// objective, is reported and the rest of the refresh is skipped.
		try {
		records = event.objective.records; 
		if(records != null && records.size() > 0){
			float totalCaloric = 0f; 
			for(FitnessToolRecord rec: records){ 
				// Null calories count as 0; for example records with 120.5, null and 30 sum to
				// 150.5, shown as 150.500千卡.
				totalCaloric +=  Float.valueOf((rec.consume_calories == null ? "0" : rec.consume_calories));  
			}
			totalCaloricLayout.setVisibility(View.VISIBLE);
			DecimalFormat df = new DecimalFormat("##0.000");
			totalCaloricView.setText(df.format(totalCaloric) + "千卡"); 
		}else{
			// No records: hide the total row; the list is still refreshed below.
			totalCaloricLayout.setVisibility(View.GONE);
		} 
		// Clearing first keeps repeated MissionEvents from stacking rows.
		adapter.clear(); 
		adapter.addRecords(records);
		recordList.setAdapter(adapter);  
		} catch (Exception e) {
			ErrorUtility.report(e); 
		}
	} 
	 
	@Override  
    protected void onResume() {
        super.onResume(); 
        // Runs on every return to this screen, so records added or edited elsewhere show up again.
        loadingDialog.show();
        apiService.fetchMissionDetail(patientId, missionId, objectiveId);
    } 

    @UiThread 
    public void onEvent(Integer i){   
    	 apiService.fetchMissionDetail(patientId, missionId, objectiveId); 
    }

    @Click({R.id.left_part})
    public void onBackClicked(){
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }  
 
    @Click({R.id.add_exercise_layout})
    public void onAddExerciseClicked(){
    	Intent intent = new Intent(this, ExerciseSearchActivity_.class);
		intent.putExtra("patient_id", patientId);
		intent.putExtra("mission_id", missionId);
		intent.putExtra("objective_id", objectiveId);
		intent.putExtra("mission", mission);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    @ItemClick({R.id.list})
    public void onRecordClicked(int index){
    		Intent intent = new Intent(this, ExerciseRecordActivity_.class);
    		intent.putExtra("patient_id", patientId);
    		intent.putExtra("mission_id", missionId);
    		intent.putExtra("objective_id", objectiveId);
    		intent.putExtra("calorie_goal", calorieGoal);
    		intent.putExtra("update", true); 
    		// Each field is read from the adapter row at the tapped position, and update is passed
    		// as true.
    		intent.putExtra("record_id", adapter.getRecord(index).record_id);
    		intent.putExtra("exercise_item", adapter.getRecord(index).exercise_item);
    		intent.putExtra("duration", adapter.getRecord(index).duration);
    		startActivity(intent);
    		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    
    @ItemLongClick({R.id.list})
    public void onRecordLongClicked(final int position){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setMessage("是否要删除此条记录？").setPositiveButton("删除", new Dialog.OnClickListener(){ 
				public void onClick(DialogInterface dialog, int id) {
					// The record is looked up when the user confirms, by the position captured at
					// the long press.
					FitnessToolRecord record = adapter.getRecord(position);
					 	apiService.checkExerciseRecord(patientId, record.record_id); 
					 	dialog.dismiss();    
				}
		}).setNegativeButton("取消", new Dialog.OnClickListener() { 
			public void onClick(DialogInterface dialog, int id) { 
				dialog.dismiss();
			}
		}); 
		AlertDialog dialog = builder.create();
		dialog.show();
    } 
     
    @Click
    public void finishTaskButton(){
    	loadingDialog.show();
    	// The loading dialog stays up until an event handler dismisses it.
    	apiService.submitMissionObjective(patientId, missionId, objectiveId, "1"); 
    }
     
    @UiThread
    public void onEvent(CollectionMissionEvent event){ 
    	// Cancels the objective's scheduled entry before leaving.
    	objectiveService.cancelObjective(event.objective.objective_id);  
    	loadingDialog.dismiss();
    	Intent intent = new Intent(this, DialogActivity_.class);
		// Two-line message built from taskName and reward_gold; taskName is null when the
		// currentTaskName extra was absent, and %s then prints null.
		intent.putExtra("reward", String.format("%s任务已完成\n获得%s个健康币", taskName, event.objective.reward_gold));
		startActivity(intent);
    	finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
    }
}
