/*
 * Lists either the foods of one category (searchMode 1) or the exercise items of one category
 * (other modes) so one can be picked for a mission objective. setupViews reads the intent extras,
 * requests the list with fetchFoodListByType or fetchExerciseItems, and enables pull-to-refresh
 * and load-more unless searchMode is 0. Replies reach the two onEvent handlers, which create their
 * adapter on first use and replace or append items according to refreshing and loadingMore.
 * onItemClick rejects an item already present in the mission objective's records and otherwise
 * forwards it with the patient, mission and objective ids to the matching record screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.ExerciseItemEvent;
import com.bradatra.tangyoubang.model.FoodListEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.protocol.ExerciseCategory;
import com.bradatra.tangyoubang.model.protocol.ExerciseItem;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.model.protocol.Food;
import com.bradatra.tangyoubang.model.protocol.FoodCategory;
import com.bradatra.tangyoubang.error.ErrorUtility;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_task_common_layout)
public class TaskCommonActivity extends BaseActivity {

	@ViewById
	TextView titleView;
	@ViewById
	ImageView iconView;
	@ViewById
	Pull2RefreshListView listView;

	private List<ExerciseItem> exerciseItems;
	private List<Food> foods;
	private String patientId;
	private String missionId;
	private String objectiveId;
	/**
	 * Read from the "whitchSearch" extra with default 0: 0 selects exercises with paging off, 1
	 * selects foods.
	 */
	private int searchMode;
	private com.bradatra.tangyoubang.adapter.ExerciseItemAdapter exerciseAdapter;
	private com.bradatra.tangyoubang.adapter.FoodAdapter foodAdapter;
	FoodCategory foodCategory;
	private ExerciseCategory exerciseCategory;

	boolean refreshing;
	boolean loadingMore;
	private String calorieGoal;
	private String foodType;
	String nextCursor;
	private Intent intent;

	/**
	 * Paging values for the food request: the first page starts at "0" with 20 items.
	 */
	String startCursor = "0";
	String pageSize = "20";
	/**
	 * Its objective's records are checked in onItemClick to block picking the same item twice.
	 */
	private MissionEvent mission;
	@Override
	public void setupViews() {
		intent = getIntent();
		if (intent != null) {
			searchMode = intent.getIntExtra("whitchSearch", 0);
			patientId = intent.getStringExtra("patient_id");
			missionId = intent.getStringExtra("mission_id");
			objectiveId = intent.getStringExtra("objective_id");
			mission = (MissionEvent) intent.getSerializableExtra("mission");
		}
		if (searchMode == 1) {
			calorieGoal = intent.getStringExtra("calorie_goal");
			foodType = intent.getStringExtra("type");
			foodCategory = (FoodCategory) intent.getSerializableExtra("food");
			// The id text is parsed as a float and truncated, so "12.0" becomes 12 and is sent as
			// "12"; text that is not a number throws NumberFormatException here.
			String categoryId = String.valueOf((int)Float.valueOf(foodCategory.category_id).floatValue());
			apiService.fetchFoodListByType(categoryId, startCursor, pageSize);
			titleView.setText(foodCategory.name);
		} else {
			exerciseCategory = (ExerciseCategory) intent.getSerializableExtra("exercise_category");
			String categoryId = String.valueOf((int)Float.valueOf(exerciseCategory.category_id).floatValue());
			// Exercise items are requested as one whole list, with no paging arguments.
			apiService.fetchExerciseItems(categoryId);
			titleView.setText(exerciseCategory.name);
		}
		if (searchMode == 0) {
			listView.setAutoLoadMore(false);
			listView.setCanLoadMore(false);
			listView.setCanRefresh(false);
			listView.setOnRefreshListener(null);
			listView.setOnLoadListener(null);
		} else {
			listView.setAutoLoadMore(true);
			listView.setCanLoadMore(true);
			listView.setCanRefresh(true);
			listView.setMoveToFirstItemAfterRefresh(true);

			listView.setOnRefreshListener(new TaskCommonLoadMoreListener(this));
			listView.setOnLoadListener(new TaskCommonRefreshListener(this));

		}
	}

	@UiThread
	public void onEvent(ExerciseItemEvent event) {
		try {
			exerciseItems = event.list;
			if (exerciseAdapter == null) {
				exerciseAdapter = new com.bradatra.tangyoubang.adapter.ExerciseItemAdapter(this);
				listView.setAdapter(exerciseAdapter);
			}
			// Both branches clear before adding, since each exercise reply holds the whole list;
			// only the indicator that gets ended differs.
			if (refreshing) {
				refreshing = false;
				exerciseAdapter.clear();
				exerciseAdapter.addItems(exerciseItems);
				listView.onRefreshComplete();
			} else {
				exerciseAdapter.clear();
				exerciseAdapter.addItems(exerciseItems);
				listView.onLoadComplete();
			}
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	@UiThread
	public void onEvent(FoodListEvent event) {
		try {
			foods = event.list;
			nextCursor = event.next_cursor;
			if (foodAdapter == null) {
				foodAdapter = new com.bradatra.tangyoubang.adapter.FoodAdapter(this);
				listView.setAdapter(foodAdapter);
			}
			if (refreshing) {
				refreshing = false;
				foodAdapter.clear();
				foodAdapter.addFoods(foods);
				listView.onRefreshComplete();
			} else if (loadingMore) {
				loadingMore = false;
				foodAdapter.addFoods(foods);
				listView.onLoadComplete();
			} else {
				foodAdapter.clear();
				foodAdapter.addFoods(foods);
				listView.setAdapter(foodAdapter);
			}
			nextCursor = event.next_cursor;
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@ItemClick(R.id.task_listView)
	public void onItemClick(int position) {
		if (searchMode == 0) {
			// Positions shift down by one before indexing the adapter.
			ExerciseItem item = exerciseAdapter.getExerciseItem(position - 1);
			if(mission.objective.records!=null&&mission.objective.records.size()>0){
				for(FitnessToolRecord r : mission.objective.records){
					// Any record with the same exercise_id shows a long toast and returns, so no
					// record screen opens.
					if(r.exercise_item.exercise_id.equals(item.exercise_id)){
						Toast.makeText(this, "同锻炼中不能选择相同的运动！",Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			Intent intent = new Intent(this, ExerciseRecordActivity_.class);
			intent.putExtra("exercise_item", item);
			intent.putExtra("patient_id", patientId);
			intent.putExtra("mission_id", missionId);
			intent.putExtra("objective_id", objectiveId);
			startActivity(intent);
		} else {
			Food food = foodAdapter.getFood(position - 1);
			if(mission.objective.records!=null&&mission.objective.records.size()>0){
				for(FitnessToolRecord r : mission.objective.records){
					// Same duplicate check by food_id; calorie_goal and type are forwarded only on
					// this path.
					if(r.food.food_id.equals(food.food_id)){
						Toast.makeText(this, "同餐中不能选择相同的食材！",Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			Intent intent = new Intent(this, FoodRecordActivity_.class);
			intent.putExtra("patient_id", patientId);
			intent.putExtra("mission_id", missionId);
			intent.putExtra("objective_id", objectiveId);
			intent.putExtra("food", food);
			intent.putExtra("calorie_goal", calorieGoal);
			intent.putExtra("type", foodType);
			startActivity(intent);
		}

	}

}
