/*
 * Lets the user browse food categories and foods and pick one to log. setupViews reads the meal
 * context from the intent and requests the first page of categories. Category and food responses
 * arrive as events and fill the one list through one of two adapters. Each response either appends
 * to the list or replaces it, depending on whether a refresh, a load-more or a fresh load is under
 * way. Tapping a food opens the recording screen, after rejecting foods already recorded in the
 * same meal; tapping a category opens a search screen, with the same context passed along.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.FoodAdapter;
import com.bradatra.tangyoubang.adapter.FoodCategoryAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.FoodCategoryListEvent;
import com.bradatra.tangyoubang.model.FoodListEvent;
import com.bradatra.tangyoubang.model.MissionEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.model.protocol.Food;
import com.bradatra.tangyoubang.model.protocol.FoodCategory;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 饮食打卡搜索
 * 
 */
@EActivity(R.layout.activity_food_search)
public class FoodSearchActivity extends BaseActivity {
	/** 列表 */
	@ViewById(R.id.list)
	Pull2RefreshListView listView;
	/** 标题的标签组 */
	@ViewById(R.id.title_group)
	RadioGroup tabGroup;
	@ViewById(R.id.left_btn)
	RadioButton leftButton;
	@ViewById(R.id.right_btn)
	RadioButton rightButton;
	@ViewById(R.id.left_part)
	ImageView leftPart;
	/** 为1时列表显示食材，否则显示食物分类 */
	int searchMode;
	/**
	 * The response handlers clear these flags; they decide whether a response replaces the list or
	 * extends it.
	 */
	boolean refreshing;
	boolean loadingMore;
	/**
	 * cursor stays "0" here, so the first category request starts at the beginning. nextCursor and
	 * previousCursor keep the paging cursors from the latest response.
	 */
	public String cursor = "0";
	public String previousCursor;
	public String nextCursor;
	public String pageSize = "20";
	private FoodCategoryAdapter categoryAdapter;
	private FoodAdapter foodAdapter;
	private List<FoodCategory> categories;
	private List<Food> foods;

	private String patientId;
	private String missionId;
	private String objectiveId;

	/** 饮食热量总目标 */
	private String calorieGoal;
	/** 任务的类型 */
	private String recordType;
	/**
	 * Holds the meal's existing records, which are used to stop the same food being chosen twice.
	 */
	private MissionEvent mission;

	@Override
	public void setupViews() {

		final Intent intent = getIntent();
		if (intent != null) {
			patientId = intent.getStringExtra("patient_id");
			missionId = intent.getStringExtra("mission_id");
			objectiveId = intent.getStringExtra("objective_id");
			calorieGoal = intent.getStringExtra("calorie_goal");
			recordType = intent.getStringExtra("type");
			mission = (MissionEvent) intent.getSerializableExtra("mission");
		}

		// The loading dialog stays open until a category or food event dismisses it.
		loadingDialog.show();
		apiService.fetchFoodCategories(cursor, pageSize);
		/** 设置标签点击事件 */
		tabGroup.setOnCheckedChangeListener(new FoodSearchTabCheckListener(this));
		listView.setAutoLoadMore(true);
		listView.setDoRefreshOnUIChanged(false);
		listView.setMoveToFirstItemAfterRefresh(true);

		listView.setOnRefreshListener(new FoodSearchRefreshListener(this));
		listView.setOnLoadListener(new FoodSearchLoadMoreListener(this));
	}

	/** 食物分类 */
	@UiThread
	public void onEvent(FoodCategoryListEvent foods) {
		categories = foods.list;
		loadingDialog.dismiss();
		try {
			// The adapter is created once and then reused. A fresh load, where neither flag is
			// set, clears it and sets it on the list again, which also switches the list back from
			// foods to categories.
			if (categoryAdapter == null) {
				categoryAdapter = new FoodCategoryAdapter(this);
				listView.setAdapter(categoryAdapter);
			}

			// A refresh replaces the contents and ends the pull gesture, while a load-more appends
			// the new page and ends the footer loading.
			if (refreshing) {
				refreshing = false;
				categoryAdapter.clear();
				categoryAdapter.addCategories(categories);
				listView.onRefreshComplete();
			} else if (loadingMore) {
				loadingMore = false;
				categoryAdapter.addCategories(categories);
				listView.onLoadComplete();
			} else {
				categoryAdapter.clear();
				categoryAdapter.addCategories(categories);
				listView.setAdapter(categoryAdapter);
			}
			this.nextCursor = foods.next_cursor;
			this.previousCursor = foods.previous_cursor;
		} catch (Exception e) {
			ErrorUtility.report(e);
		}

	}

	/** 获取列表之后 */
	@UiThread
	public void onEvent(FoodListEvent event) {
		loadingDialog.dismiss();
		try {
			foods = event.list;
			// Handled the same three ways as categories, but with the food adapter. Setting that
			// adapter on the list in the fresh-load branch is what makes the list show foods
			// instead of categories.
			if (foodAdapter == null) {
				foodAdapter = new FoodAdapter(this);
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
			this.nextCursor = event.next_cursor;
			this.previousCursor = event.previous_cursor;
		} catch (Exception e) {
			ErrorUtility.report(e);
		}

	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/** 点击饮食列表项 */
	@ItemClick(R.id.list)
	public void onItemClick(int position) {
		// In both branches the list position is shifted down by one before the adapter is indexed,
		// so list position 1 maps to the adapter's first item.
		if (searchMode == 1) {
			/** 食材 */
			// 获取食物id
			String Id = foodAdapter.getFood(position - 1).food_id;
			// 同餐中的食材不能相同,查找

			List<FitnessToolRecord> records = mission.objective.records;
			// Duplicate check: if any record already in this meal has the same food_id, a toast is
			// shown and the method returns before any screen is opened or events are unregistered.
			if (records != null && records.size() > 0) {
				for (FitnessToolRecord toolRecord : records) {
					String mId = toolRecord.food.food_id;
					if (mId.equals(Id)) {
						Toast.makeText(this, "同餐中不能选择相同的食材！", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}

			// Passes the meal context and the chosen Food. Neither record_id nor update is set, so
			// the recording screen treats the entry as new and calls recordFoodIntake.
			Intent intent = new Intent(this, FoodRecordActivity_.class);
			intent.putExtra("patient_id", patientId);
			intent.putExtra("mission_id", missionId);
			intent.putExtra("objective_id", objectiveId);
			intent.putExtra("food", foodAdapter.getFood(position - 1));
			intent.putExtra("calorie_goal", calorieGoal);
			intent.putExtra("type", recordType);
			startActivity(intent);
		} else {
			/** 食物分类 */
			Intent intent = new Intent(this, TaskCommonActivity_.class);
			// The next screen receives the chosen category in the food extra, together with
			// whitchSearch set to 1, the mission and the rest of the meal context.
			int whitchSearch = 1;
			intent.putExtra("whitchSearch", whitchSearch);
			intent.putExtra("patient_id", patientId);
			intent.putExtra("mission_id", missionId);
			intent.putExtra("objective_id", objectiveId);
			intent.putExtra("food", categoryAdapter.getCategory(position - 1));
			intent.putExtra("calorie_goal", calorieGoal);
			intent.putExtra("mission", mission);
			intent.putExtra("type", recordType);
			startActivity(intent);
		}
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		// Unregistering after navigating away means list events no longer reach this screen.
		eventBus.unregister(this);
	}

}
