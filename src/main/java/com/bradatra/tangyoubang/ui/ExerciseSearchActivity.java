/*
 * Lets the user pick an exercise either from the full list of exercise items or by first choosing
 * a category. setupViews reads the patient, mission and objective ids plus the mission from the
 * intent, requests all items and wires the two radio tabs to refetch; each fetch shows the loading
 * dialog, and the matching onEvent handler dismisses it and refills the list. Tapping a row uses
 * searchMode to open either TaskCommonActivity_ for the chosen category or ExerciseRecordActivity_
 * for the chosen item, passing the ids along.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.ExerciseCategoryAdapter;
import com.bradatra.tangyoubang.adapter.ExerciseItemAdapter;
import com.bradatra.tangyoubang.model.ExerciseCategoryEvent;
import com.bradatra.tangyoubang.model.ExerciseItemEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.protocol.ExerciseCategory;
import com.bradatra.tangyoubang.model.protocol.ExerciseItem;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.error.ErrorUtility;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_food_search)
public class ExerciseSearchActivity extends BaseActivity {

	@ViewById
	RadioGroup titleGroup;
	
	@ViewById(R.id.left_btn)
	RadioButton leftButton;
	
	@ViewById(R.id.right_btn)
	RadioButton rightButton;
	
	@ViewById
	ImageView leftPart;
	
	@ViewById(R.id.list)
	Pull2RefreshListView listView;
	
	private ExerciseItemAdapter itemAdapter;
	private ExerciseCategoryAdapter categoryAdapter;
	private List<ExerciseItem> exerciseItems;
	private List<ExerciseCategory> categories;
	
	private String patientId;
	
	private String missionId;
	private String objectiveId;
	private MissionEvent mission;
	
	
	/**
	 * Starts at 0 until a tab is checked, and onListItemClick treats 0 like 2, so rows from the
	 * initial fetch open the record screen.
	 */
	int searchMode;//1:分类，2常用	
	
	@Override
	public void setupViews() {
		
		Intent intent = getIntent();
		// Missing extras leave the id fields and mission null, and those nulls are forwarded as
		// they are.
		if(intent!=null){
			patientId = intent.getStringExtra("patient_id");
			missionId = intent.getStringExtra("mission_id");
			objectiveId = intent.getStringExtra("objective_id");
			mission = (MissionEvent) intent.getSerializableExtra("mission");
		}
				
		leftButton.setText("常用");
		rightButton.setText("分类");
		
		// Shown before each fetch and dismissed by the onEvent handler for the reply.
		loadingDialog.show();
		apiService.fetchAllExerciseItems();
		
		itemAdapter = new ExerciseItemAdapter(this);
		categoryAdapter = new ExerciseCategoryAdapter(this);
		
		titleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// A tab switch refetches every time; nothing from the previous fetch is reused.
				switch (checkedId) {
					case R.id.left_btn:
						searchMode = 2;
						loadingDialog.show();
						apiService.fetchAllExerciseItems();
						break;
					case R.id.right_btn:
						searchMode = 1;
						loadingDialog.show();
						apiService.fetchExerciseCategories();
						break;
				}
				
			}
		});
		
		listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
	}
	
	@UiThread
	public void onEvent(ExerciseItemEvent event){
		loadingDialog.dismiss();
		// The dialog is dismissed before the try, so it closes even if filling the list throws;
		// the exception is reported and not rethrown.
		try {
			exerciseItems = event.list;
			itemAdapter.clear();
			itemAdapter.addItems(exerciseItems);
			listView.setAdapter(itemAdapter);
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}
	
	@UiThread
	public void onEvent(ExerciseCategoryEvent event){
		loadingDialog.dismiss();
		try {
			categories = event.list;
			categoryAdapter.clear();
			categoryAdapter.addCategories(categories);
			listView.setAdapter(categoryAdapter);
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}
	
	@Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
	
	@ItemClick(R.id.list)
	public void onListItemClick(int position){
		String exerciseID;
		// Rows are read at position - 1, so list position 1 maps to adapter entry 0.
		if(searchMode == 1){
			Intent intent = new Intent(this, TaskCommonActivity_.class);
	        intent.putExtra("whitchSearch", 0);
	        intent.putExtra("patient_id", patientId);
			intent.putExtra("mission_id", missionId);
			intent.putExtra("objective_id", objectiveId);
			intent.putExtra("exercise_category", categoryAdapter.getCategory(position-1));
			intent.putExtra("mission", mission);			
	        startActivity(intent);
		}else{
			
			exerciseID = itemAdapter.getExerciseItem(position-1).exercise_id;
			// If any record already on the mission's objective has the same exercise_id, a toast
			// is shown and the method returns before starting an activity or unregistering.
			if(mission.objective.records!=null&&mission.objective.records.size()>0){
	        	for (FitnessToolRecord record : mission.objective.records) {
					if(record.exercise_item.exercise_id.equals(exerciseID)){
						Toast.makeText(this, "同锻炼中不能选择相同的运动！", Toast.LENGTH_LONG).show();
						return;
					}
				}
	        }
			Intent intent = new Intent(this, ExerciseRecordActivity_.class);
			intent.putExtra("exercise_item", itemAdapter.getExerciseItem(position-1));			
			intent.putExtra("patient_id", patientId);
			intent.putExtra("mission_id", missionId);
			intent.putExtra("objective_id", objectiveId);
			startActivity(intent);			
		}
		// Unregistering stops this screen from receiving further bus events, including replies to
		// any fetch still in flight.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		eventBus.unregister(this);
	}
}
