/*
 * Fragment that shows a patient's mission list and records the answers the user gives for each
 * mission. On resume it requests the mission record, and onEvent(MissionRecoredEvent) rebuilds a
 * header with the latest glucose reading and a progress bar, plus collapsible groups of mission
 * rows. createTaskView builds the input view for one mission type, and updateCounter with
 * objectiveCountMap, missionDoneMap and activeMissionType tracks when a row's inputs are complete.
 * submitRecord checks the inputs for the type and sends a record; a FitnessToolRecord reply then
 * submits the objective for currentMission, and a CollectionMissionEvent either shows a reward
 * dialog or reloads the list.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.MissionRecoredEvent;
import com.bradatra.tangyoubang.model.protocol.BloodGlucoseRecord;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.model.protocol.MissionGroup;
import com.bradatra.tangyoubang.model.protocol.MissionRecord;
import com.bradatra.tangyoubang.ui.DialogActivity_;
import com.bradatra.tangyoubang.ui.MainActivity;
import com.bradatra.tangyoubang.ui.view.MyRadioGroup;
import com.bradatra.tangyoubang.ui.view.SearchTextWatcher;
import com.bradatra.tangyoubang.ui.view.SpringProgressView;
import com.bradatra.tangyoubang.util.AlarmScheduler;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.PickerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Bound to the fragment_task1 layout; it acts as its own pull-to-refresh listener, so pulling the
 * list down calls onRefresh.
 */
@EFragment(R.layout.fragment_task1)
public class MissionTaskFragment extends BaseEventFragment implements Pull2RefreshListView.OnRefreshListener {
	
	 /**
	  * Read from the fragment arguments in initViews; patientId is passed to every dataService
	  * request in this class.
	  */
	 String patientId;
	 String diabetesType;
     /**
      * Set from the inputs by submitRecord; createTaskView reads the blood pressure pair to show
      * type "1" as already done when a previous submit stored both.
      */
     private String systolicValue;
     private String diastolicValue;
	 private String glucoseValue;
	 private String heightValue;
	 private String weightValue;
	 
	 private String waistlineValue;
	 int amount;
	 String smokingValue;
	 String drinkingValue;
	 /**
	  * Last mission record received; createTaskView reads diabetes_profile from it to prefill the
	  * type "4" inputs, so it must be set before that method runs.
	  */
	 private MissionRecoredEvent missionRecordEvent;
	 /**
	  * Chosen by hobby_type in createTaskView for type "6"; refreshButtonIcon reads both flags to
	  * decide which answers must be present.
	  */
	 private boolean hasSmoking;
	 private boolean hasDrinking;
	 /**
	  * Sent as they stand by submitRecord for type "6"; createTaskView resets them to fixed
	  * defaults each time it builds that view.
	  */
	 private String drinkingAnswer;
	 private String smokingFrequency;
	 private String smokingAnswer;
	 private String drinkingFrequency;
	 private BloodGlucoseRecord bloodGlucoseRecord;
	 private List<MissionGroup> missionGroups;
	 /**
	  * Mission type whose inputs were last found complete; onEvent(CollectionMissionEvent) clears
	  * its done flag and resets it to null.
	  */
	 String activeMissionType;
	 /**
	  * Keyed by mission type string; true once that type's inputs are complete. All three maps are
	  * created again on each visible onResume.
	  */
	 Map<String,Boolean> missionDoneMap;
	 Map<String,View> missionViewMap;
	 Map<String,ImageButton> missionButtonMap;
	 @ViewById
	 TextView moreText;

     @ViewById
	 ImageView placeholderImage;

	 @ViewById
	 TextView welcomeText;

	 @ViewById
	 Pull2RefreshListView missionList;
	 
	 @ViewById(R.id.error_view)
	 protected LinearLayout errorView;
	 
	 @ViewById
	 LinearLayout emptyLayout;

	 @ViewById(R.id.tv_error_info)
	 TextView errorInfoText;
	 
	 @ViewById(R.id.igv_error_refresh)
	 ImageView errorRefreshImage;
	 /**
	  * Inputs of the view built most recently by createTaskView; submitRecord reads them, so it
	  * works on the last view built for each type.
	  */
	 private EditText glucoseInput;
	 private EditText systolicInput;
	 private EditText diastolicInput;
	 private EditText heightInput;
	 private EditText weightInput;
	 private EditText waistlineInput;

	 Context context;
	 ImageView userHeadImage;
	 TextView headTitleText;
	 TextView checkTimeText;
     TextView checkValueText;
	 TextView unitText;
	 TextView noRecordText;
	 LinearLayout groupLayout;
	 LinearLayout middleLayout;
	 LinearLayout rightLayout;
	 SpringProgressView progressView;
	 LayoutInflater inflater;
	 public MissionRecord currentMission;
	 public String currentType;
	 /**
	  * Always 1 here; it is sent as the last argument of submitMissionObjective.
	  */
	 int pageIndex = 1;
	 @Bean
	 AlarmScheduler missionService;
	 MainActivity mainActivity;

	 private String objectiveId;
	 /**
	  * Keyed by objective id, the number of filled inputs for that objective, compared by
	  * updateCounter against the target that objective needs.
	  */
	 private Map<String,Integer> objectiveCountMap = new HashMap<String,Integer>();
	 String missionName;
	 TextView timePhaseText;
	 /**
	  * True from initViews until the first mission record arrives; it suppresses the loading
	  * dialog on the first fetch and controls whether onEvent(ErrorMessage) shows the error view.
	  */
	 private boolean isInitialLoad = false;

	/**
	 * Static entry points that let code holding only a fragment reference call the private
	 * createTaskView and refreshButtonIcon.
	 */
	static View access$3200(MissionTaskFragment fragment, String missionType, MissionRecord mission,
			ImageButton addImageButton) {
		return fragment.createTaskView(missionType, mission, addImageButton);
	}

	static void access$3400(MissionTaskFragment fragment, ImageButton addImageButton) {
		fragment.refreshButtonIcon(addImageButton);
	}

	/**
	 * Wires the views once: the list starts hidden behind emptyLayout and is shown by
	 * onEvent(MissionRecoredEvent) once data arrives.
	 */
	@Override
	public void initViews() {
		mainActivity = (MainActivity) getActivity();
		context = getActivity();
		moreText.setVisibility(View.GONE);
		moreText.setText("更多");
		errorView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		missionList.setVisibility(View.GONE);
		placeholderImage.setVisibility(View.GONE);
		welcomeText.setText("糖友帮欢迎您");
		inflater = LayoutInflater.from(context);
		// The header layout is inflated once and kept; its child views are stored in fields so
		// every later mission record refills the same header.
		View header = inflater.inflate(R.layout.fragment_task_blood_sugar_layout, null);
		userHeadImage = (ImageView) header.findViewById(R.id.user_head_img);
		headTitleText = (TextView) header.findViewById(R.id.head_title);
		checkTimeText = (TextView) header.findViewById(R.id.check_time);
		checkValueText = (TextView) header.findViewById(R.id.check_value);
		unitText = (TextView) header.findViewById(R.id.unit);
		noRecordText = (TextView) header.findViewById(R.id.no_record_title);
		groupLayout = (LinearLayout) header.findViewById(R.id.group_layout);
		middleLayout = (LinearLayout) header.findViewById(R.id.middle_layout);
		rightLayout = (LinearLayout) header.findViewById(R.id.right_layout);
		progressView = (SpringProgressView) header.findViewById(R.id.spring_progress_view);
		// The progress bar runs from 0 to 100, matching the percentage parsed from
		// complete_percent.
		progressView.setMaxCount(100f);
		progressView.setCurrentCount(0);
		patientId = getArguments().getString("patient_id");
		diabetesType = getArguments().getString("diabetes_type");
		// Only pull-to-refresh is enabled; load-more stays off because the whole record is fetched
		// in one request.
		missionList.setDoRefreshOnUIChanged(false);
		missionList.setCanLoadMore(false);
		missionList.setCanRefresh(true);
		missionList.setOnRefreshListener(this);
		missionList.addHeaderView(header);
		// No adapter is set, so the list shows only its header and the mission groups are built as
		// plain views inside groupLayout.
		missionList.setAdapter(null);
		missionList.setFocusable(false);
		missionList.setFocusableInTouchMode(false);
		isInitialLoad = true;
	}

	@Override
	public void onResume() {
	    // Nothing is fetched while the fragment is hidden. The maps are recreated so flags from a
	    // previous build do not carry over to the new rows.
	    super.onResume();
		if(!isHidden()){
			missionDoneMap = new HashMap<String, Boolean>();
			missionViewMap = new HashMap<String, View>();
			missionButtonMap = new HashMap<String, ImageButton>();
			activeMissionType = null;
			// Both branches fetch the same record; after the first load the loading dialog is
			// shown too, and the mission-record handler dismisses it.
			if(!isInitialLoad){
				mainActivity.loadingDialog.show();
				dataService.fetchMissionRecord(patientId);
			}else{
				dataService.fetchMissionRecord(patientId);
			}
		}
	}

	/**
	 * Rebuilds the whole screen from one mission record on the UI thread; it also ends any
	 * pull-to-refresh in progress.
	 */
	@UiThread
	public void onEvent(MissionRecoredEvent missionRecordEvent){
	     // After the first successful load, errors no longer swap in the full-screen error view.
	     isInitialLoad = false;
		 errorView.setVisibility(View.GONE);
		 emptyLayout.setVisibility(View.GONE);
		 missionList.setVisibility(View.VISIBLE);
		 missionList.onRefreshComplete();
		 // Old group views are removed first; without this, every refresh would append a second
		 // copy of each group.
		 groupLayout.removeAllViews();
		 this.missionRecordEvent = missionRecordEvent;
		 bloodGlucoseRecord = missionRecordEvent.blood_glucose_record;
		 // Shows at most the first 11 characters of guide_language.
		 welcomeText.setText(missionRecordEvent.guide_language.substring(0, Math.min(11, missionRecordEvent.guide_language.length())));
		 progressView.setVisibility(View.VISIBLE);
		 // complete_percent carries a percent sign: "75%" becomes "75", so the bar is filled to 75
		 // of 100. A value that is not a whole number makes Integer.valueOf throw.
		 progressView.setCurrentCount(Integer.valueOf(missionRecordEvent.complete_percent.replace("%", "")));
			if(bloodGlucoseRecord != null){
				middleLayout.setVisibility(View.VISIBLE);
				rightLayout.setVisibility(View.VISIBLE);
				noRecordText.setVisibility(View.GONE);
				headTitleText.setText(missionRecordEvent.blood_glucose_info);
				checkTimeText.setVisibility(View.VISIBLE);
				// created_time is in seconds, possibly fractional: "12.5" becomes 12500
				// milliseconds before formatting as a date.
				long time = (long)(Double.valueOf(bloodGlucoseRecord.created_time) * 1000);
				checkTimeText.setText("最近测量时间："+DateUtils2.formatDate(time, "yyyy-MM-dd"));
				checkValueText.setText(bloodGlucoseRecord.blood_value);
				unitText.setText("mmol/L");
			} else {
				noRecordText.setText(missionRecordEvent.blood_glucose_info);
				noRecordText.setVisibility(View.VISIBLE);
				middleLayout.setVisibility(View.GONE);
				rightLayout.setVisibility(View.GONE);
			}
			missionGroups = missionRecordEvent.mission_groups;
		 // Each group becomes one titled block with a 10 px bottom margin; clicking the title
		 // toggles its missions layout and arrow.
		 for (final MissionGroup missionGroup : missionGroups) {
			    final String groupId = missionGroup.group_id;
				View groupView = inflater.inflate(R.layout.task_item_view_layout, null);
				RelativeLayout groupTitleLayout = (RelativeLayout) groupView.findViewById(R.id.group_title_layout);
				TextView groupTitleView = (TextView) groupView.findViewById(R.id.tv_group_title);
				ImageButton arrowButton = (ImageButton) groupView.findViewById(R.id.ib_arrow);
				final LinearLayout missionsLayout = (LinearLayout) groupView.findViewById(R.id.ll_missions);
				groupTitleView.setText(missionGroup.group);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = 10;
				groupLayout.addView(groupView, params);
				groupTitleLayout.setOnClickListener(new ToggleArrowClickListener(this, missionsLayout, arrowButton));
				List<MissionRecord> missionRecords = missionGroup.mission_records;
				// A group with id "-1" gets a single fixed row built from the group's own title
				// and description instead of one row per mission record.
				if ("-1".equals(groupId)) {
					View itemView = inflater.inflate(R.layout.task_second_item_view_layout, null);
					TextView taskTitleText = (TextView) itemView.findViewById(R.id.tv_task_title);
					TextView taskContentText = (TextView) itemView.findViewById(R.id.tv_task_content);
					ImageButton addImageButton = (ImageButton) itemView.findViewById(R.id.add_task);
					taskTitleText.setText(missionGroup.group_title);
					taskContentText.setText(missionGroup.group_description);
					addImageButton.setImageResource(R.drawable.study_task_icon);
					missionsLayout.addView(itemView);
					itemView.setOnClickListener(new OpenTangYouInfoClickListener(this));
				} else {
					for (final MissionRecord mission : missionRecords) {
						final View itemView = inflater.inflate(R.layout.task_second_item_view_layout, null);
						final TextView taskTitleText = (TextView) itemView.findViewById(R.id.tv_task_title);
						final TextView taskContentText = (TextView) itemView.findViewById(R.id.tv_task_content);
						TextView taskStatuText = (TextView) itemView.findViewById(R.id.tv_task_statu);
						// A result_status other than "0" shows the result text in red.
						if(!"0".equals(mission.result_status)){
							taskStatuText.setTextColor(Color.RED);
						}
						taskStatuText.setText(mission.result);
						final ImageButton addImageButton = (ImageButton) itemView.findViewById(R.id.add_task);
						// Collected missions show the finished icon and disable both the button
						// and the row, so they cannot be opened again.
						if (mission.is_collected) {
							addImageButton.setImageResource(R.drawable.finish_task_icon);
							addImageButton.setEnabled(false);
							itemView.setEnabled(false);
						}
						final LinearLayout taskLayout = (LinearLayout) itemView.findViewById(R.id.ll_tasks);
						missionsLayout.addView(itemView);
						taskTitleText.setText(mission.mission_name);
						// Collected missions show their own description; others show the
						// description from their objective template.
						if (mission.is_collected){
							taskContentText.setText(mission.description);
						}else{
							taskContentText.setText(mission.objective.template.description);
						}
						// The row click listener receives the group id, the row's task container
						// and its button, so the input view can be added under the row.
						itemView.setOnClickListener(new MissionItemClickListener(this, mission,
								groupId, taskLayout, addImageButton));
					}
				}
			}
			// Dismisses the loading dialog whether or not onResume showed it.
			mainActivity.loadingDialog.dismiss();
	 }

	/**
	 * Builds the input view for one mission type and sets up how its row button is enabled. Types
	 * "0", "1" and "4" use text inputs counted through objectiveCountMap; types "3", "5" and "7"
	 * use one radio group; type "6" uses one or two radio groups.
	 */
	private View createTaskView(final String missionType, final MissionRecord mission,
			final ImageButton addImageButton) {
		 // Type "0" has one input; its count is reset to 0 and its watcher gets target 1, so the
		 // button is enabled once the single field has text.
		 if("0".equals(missionType)){
		     View itemView = inflater.inflate(R.layout.task_blood_glucose_item_view_layout,null);
			 timePhaseText = (TextView) itemView.findViewById(R.id.tv_show_time_phase);
			 itemView.setOnClickListener(new MissionViewClickListener(this, mission));
			 TextView nameText = (TextView) itemView.findViewById(R.id.tv_blood_glucose_value_name);
			 glucoseInput = (EditText) itemView.findViewById(R.id.et_blood_glucose_value);
			 nameText.setFocusable(true);
			 nameText.setFocusableInTouchMode(true);
			 nameText.requestFocus();
			 // On the keyboard's done action this listener hides the soft keyboard and consumes
			 // the action.
			 glucoseInput.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, false, null));
			 objectiveCountMap.put(mission.objective_id,0);
			 glucoseInput.addTextChangedListener(createWatcher(missionType, addImageButton, 1, mission));
			 return itemView;
		 } else if("3".equals(missionType)) {
			View itemView = inflater.inflate(R.layout.task_exercise,null);
			MyRadioGroup radioGroup = (MyRadioGroup) itemView.findViewById(R.id.group);
			radioGroup.setOnCheckedChangeListener(new SportLevelCheckListener(this, addImageButton,missionType));
			return itemView;
		 } else if ("1".equals(missionType)){
			View itemView = inflater.inflate(R.layout.task_blood_pressure_item_view_layout,null);
			TextView nameText = (TextView) itemView.findViewById(R.id.tv_blood_pressure_hight_name);
			nameText.setFocusable(true);
			nameText.setFocusableInTouchMode(true);
			nameText.requestFocus();
			systolicInput = (EditText) itemView.findViewById(R.id.et_blood_shousuo_value);
			diastolicInput = (EditText) itemView.findViewById(R.id.et_blood_shuzhang_value);
			// Neither input is refilled here, but a pair stored by a previous submit marks the row
			// done at once.
			if(!TextUtils.isEmpty(systolicValue) && !TextUtils.isEmpty(diastolicValue)){
			  activeMissionType = missionType;
			  missionDoneMap.put(missionType, true);
			  addImageButton.setImageResource(R.drawable.do_task_2_icon);
		    }
			diastolicInput.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, false, null));
			objectiveCountMap.put(mission.objective_id,0);
			systolicInput.addTextChangedListener(createWatcher(missionType, addImageButton,2,mission));
			diastolicInput.addTextChangedListener(createWatcher(missionType, addImageButton,2,mission));
			return itemView;
		  } else if("4".equals(missionType)) {
			View itemView = inflater.inflate(R.layout.task_fit_body_item_view_layout,null);
			heightInput = (EditText) itemView.findViewById(R.id.et_height_value);
			// Type "4" inputs are prefilled from the stored profile; an empty profile value leaves
			// the field empty.
			heightInput.setText(TextUtils.isEmpty(missionRecordEvent.diabetes_profile.body_height) ? "" : missionRecordEvent.diabetes_profile.body_height);
			heightValue = heightInput.getText().toString();
			weightInput = (EditText) itemView.findViewById(R.id.et_weight_value);
			weightInput.setText(TextUtils.isEmpty(missionRecordEvent.diabetes_profile.body_weight) ? "" : missionRecordEvent.diabetes_profile.body_weight);
			weightValue = weightInput.getText().toString();
			waistlineInput = (EditText) itemView.findViewById(R.id.et_waistline_value);
			waistlineInput.setText(TextUtils.isEmpty(missionRecordEvent.diabetes_profile.body_waistline) ? "" : missionRecordEvent.diabetes_profile.body_waistline);
			waistlineValue = waistlineInput.getText().toString();
			TextView nameText = (TextView) itemView.findViewById(R.id.tv_fit_body_height_name);
			nameText.setFocusable(true);
			nameText.setFocusableInTouchMode(true);
			nameText.requestFocus();
			SearchTextWatcher watcher1 = createWatcher(missionType, addImageButton,3,mission);
			SearchTextWatcher watcher2 = createWatcher(missionType, addImageButton,3,mission);
			SearchTextWatcher watcher3 = createWatcher(missionType, addImageButton,3,mission);
			// The starting count is the number of prefilled fields. For example, height and weight
			// filled and waistline empty gives 2, so the row turns complete when waistline gets
			// text and reaches target 3.
			int number = 0;
			if(!"".equals(heightValue)){
				watcher1.setHasText(true);
				watcher1.setWasEmpty(false);
				number++;
			}
			if(!"".equals(weightValue)){
				watcher2.setHasText(true);
				watcher2.setWasEmpty(false);
				number++;
			}
			if(!"".equals(waistlineValue)){
				watcher3.setHasText(true);
				watcher3.setWasEmpty(false);
				number++;
			}
			objectiveCountMap.put(mission.objective_id, number);
			// All three prefilled means the row starts complete without any edit.
			if(number == 3){
				activeMissionType = missionType;
				missionDoneMap.put(missionType, true);
				addImageButton.setImageResource(R.drawable.do_task_2_icon);
			}
			waistlineInput.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, false, null));
			heightInput.addTextChangedListener(watcher1);
			weightInput.addTextChangedListener(watcher2);
			waistlineInput.addTextChangedListener(watcher3);
			return itemView;
		  } else if ("5".equals(missionType)){
		    View itemView = inflater.inflate(R.layout.task_medicine,null);
		    MyRadioGroup radioGroup = (MyRadioGroup) itemView.findViewById(R.id.group);
			RadioButton inTimeButton = (RadioButton) itemView.findViewById(R.id.in_time);
		    RadioButton notInTimeButton = (RadioButton) itemView.findViewById(R.id.not_in_time);
			if("wake".equals(mission.sub_mission_type)){
				inTimeButton.setText(R.string.getup_in_time);
				notInTimeButton.setText(R.string.getup_not_in_time);
			} else {
				inTimeButton.setText(R.string.sleep_in_time);
				notInTimeButton.setText(R.string.sleep_not_in_time);
			}
			radioGroup.setOnCheckedChangeListener(new InTimeCheckListener(this, addImageButton,missionType));
			return itemView;
		  } else if("6".equals(missionType)){
			smokingValue = null;
			drinkingValue = null;
			hasSmoking = false;
			hasDrinking = false;
			View itemView = null;
			// hobby_type "2" shows only the smoking group, "1" only drinking, and any other value
			// both; a null hobby_type throws here.
			if(mission.objective.template.hobby_type.equals("2")){
				itemView = inflater.inflate(R.layout.smoking_layout,null);
				hasSmoking = true;
				hasDrinking = false;
			}else if(mission.objective.template.hobby_type.equals("1")){
				itemView = inflater.inflate(R.layout.drinking_layout,null);
				hasDrinking = true;
				hasSmoking = false;
			}else{
				itemView = inflater.inflate(R.layout.drinking_smoking_layout,null);
				hasSmoking = true;
				hasDrinking = true;
			}
			// Each visible group gets default answer and frequency codes; submitRecord sends these
			// codes with the chosen values.
			if(hasDrinking){
				drinkingAnswer = "1";
				drinkingFrequency = "1";
				MyRadioGroup drinkingGroup = (MyRadioGroup) itemView.findViewById(R.id.drinking_group);
				drinkingGroup.setOnCheckedChangeListener(new DrinkingLevelCheckListener(this, missionType,addImageButton));
			}
			if(hasSmoking){
				smokingAnswer = "0";
				smokingFrequency = "2";
				MyRadioGroup smokingGroup = (MyRadioGroup) itemView.findViewById(R.id.smoking_group);
				smokingGroup.setOnCheckedChangeListener(new SmokingLevelCheckListener(this, missionType,addImageButton));
			}
		    return itemView;
		  }else if ("7".equals(missionType)){
			   View itemView = inflater.inflate(R.layout.task_medicine,null);
			   MyRadioGroup radioGroup = (MyRadioGroup) itemView.findViewById(R.id.group);
			   RadioButton inTimeButton = (RadioButton) itemView.findViewById(R.id.in_time);
			   RadioButton notInTimeButton = (RadioButton) itemView.findViewById(R.id.not_in_time);
			  // Type "7" picks its labels by mission_type: "MEDICINE" gets one pair and every
			  // other mission type the other.
			  if(mission.mission_type.equals("MEDICINE")){
				  inTimeButton.setText(R.string.task_medicine_in_time);
				  notInTimeButton.setText(R.string.task_medicine_not_in_time);
			  }else{
				  inTimeButton.setText(R.string.inject_medicine_in_time);
				  notInTimeButton.setText(R.string.inject_medicine_not_in_time);
			  }
			  radioGroup.setOnCheckedChangeListener(new MealTimelinessCheckListener(this, addImageButton,missionType));
			   return itemView;
		  }
		// Any other type, "2" among them, gets no input view.
		return null;
	}

     /**
      * Shows a one-wheel bottom dialog for choosing a time phase; template type "1", "2" or "3"
      * selects which string array fills the wheel.
      */
     protected void showTimePicker(final View view, MissionRecord mission){
	    ArrayWheelAdapter<String> adapter = null;
	    final PickerDialog dialog = PickerDialog.create(context);
	    dialog.setMode(1);
	    dialog.setGravity(Gravity.BOTTOM);
	    dialog.setAnimationStyle(R.style.mystyle);
	    LayoutInflater inflater = LayoutInflater.from(context);
	    View rootView = inflater.inflate(R.layout.time_picker_layout, null);
	    WheelView leftWheel =  (WheelView) rootView.findViewById(R.id.left_picker);
	    if(mission.objective.template.type.equals("1")){
	       adapter = new ArrayWheelAdapter<String>(context, getResources().getStringArray(R.array.blood_glucose_meal_before));
	    }else if(mission.objective.template.type.equals("2")){
	    	adapter = new ArrayWheelAdapter<String>(context, getResources().getStringArray(R.array.blood_glucose_meal_after));
		}else if(mission.objective.template.type.equals("3")){
	    	adapter = new ArrayWheelAdapter<String>(context, getResources().getStringArray(R.array.blood_glucose_sleep_before));
		}
	    adapter.setTextSize(25);
	    adapter.setTextColor(getResources().getColor(R.color.black));
	    leftWheel.setViewAdapter(adapter);
	    Button cancelButton = (Button) rootView.findViewById(R.id.cancel_btn);
	    cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
	    Button okButton = (Button) rootView.findViewById(R.id.ok_btn);
	    // The OK listener gets the wheel, the target view and the dialog, so it can read the
	    // chosen item, apply it to the view and close the dialog.
	    okButton.setOnClickListener(new TimePhasePickClickListener(this, mission, leftWheel, view, dialog));
	    View leftTitleView = rootView.findViewById(R.id.left_picker_title);
	    leftTitleView.setVisibility(View.GONE);
	    dialog.setView(rootView);
	    dialog.show();
	}

     /**
      * Switches the button to the done icon once the required answers are present. With both
      * groups shown, both values must be non-null; with one group, only that value matters. It
      * never switches the icon back.
      */
     private void refreshButtonIcon(final ImageButton addImageButton) {
	    if(hasSmoking && hasDrinking){
	    	if(drinkingValue != null && smokingValue != null){
	    		addImageButton.setImageResource(R.drawable.do_task_2_icon);
			}
	      }else{
	    	if(hasSmoking && smokingValue != null){
	    		addImageButton.setImageResource(R.drawable.do_task_2_icon);
			}
	    	if(hasDrinking && drinkingValue != null){
	    		addImageButton.setImageResource(R.drawable.do_task_2_icon);
	    	}
	      }
	}

     /**
      * Adjusts the filled-input count of the mission's objective up (flag true) or down, stores
      * it, and enables the button only when the count equals target. For example, with target 2
      * and count 1, one more filled field gives 2 and enables the button, and clearing one drops
      * it back to 1.
      */
     final void updateCounter(final String missionType, final ImageButton addImageButton,boolean flag,int target, MissionRecord mission) {
	    int number = -1;
	    if(flag){
	       if(objectiveCountMap.containsKey(mission.objective_id)){
		     number = objectiveCountMap.get(mission.objective_id) + 1;
	       } else{
	       	 number = 1;
	       }
	       objectiveCountMap.put(mission.objective_id, number);
	    } else {
	       if(objectiveCountMap.containsKey(mission.objective_id)){
	         number = objectiveCountMap.get(mission.objective_id) - 1;
	       }
	       objectiveCountMap.put(mission.objective_id, number);
	    }
	    // Any count other than target, above or below, disables the button and marks the type not
	    // done.
	    if(number == target){
	      activeMissionType = missionType;
	      addImageButton.setEnabled(true);
		  addImageButton.setImageResource(R.drawable.do_task_2_icon);
		  missionDoneMap.put(missionType, true);
	    }else{
		  addImageButton.setEnabled(false);
		  addImageButton.setImageResource(R.drawable.do_task_1_icon);
		  missionDoneMap.put(missionType, false);
	    }
	}
	
	/**
	 * Editor action handler whose behaviour depends on the action id given to the constructor, not
	 * the one the keyboard reports.
	 */
	private class ImeActionListener implements TextView.OnEditorActionListener {

		private int actionId;
		private boolean keepFocus;
		private EditText targetField;

		public ImeActionListener(int actionId, boolean keepFocus, EditText targetField){
			this.actionId = actionId;
			this.keepFocus = keepFocus;
			this.targetField = targetField;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// NEXT mode lets the keyboard move focus on and, when keepFocus is set, makes the
			// target field finish with DONE.
			if (this.actionId == EditorInfo.IME_ACTION_NEXT) {
				if (keepFocus && targetField != null) {
					targetField.setImeOptions(EditorInfo.IME_ACTION_DONE);
				}
				return false;
			} else if (this.actionId == EditorInfo.IME_ACTION_DONE) {
				if (keepFocus) {
					v.setImeOptions(EditorInfo.IME_ACTION_DONE);
					return false;
				} else {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					return true;
				}
			}
			return false;
		}

	}

	/**
	 * Checks the inputs for the given type and sends the matching record. currentMission and
	 * currentType are stored first because the reply handlers read them. On a check failure the
	 * loading dialog is dismissed, the bad field is cleared and a toast is shown.
	 */
	public void submitRecord(String missionType,MissionRecord missionRecord) {
		objectiveId = missionRecord.objective_id;
		currentMission = missionRecord;
		currentType = missionType;
		mainActivity.loadingDialog.show();
		// Seconds by integer division: 1234567 ms gives "1234".
		String timestamp = String.valueOf(System.currentTimeMillis()/1000);//秒
		if(missionType.equals("0")){
			glucoseValue = glucoseInput.getText().toString();
			if(!TextUtils.isEmpty(glucoseValue.trim())){
				// Bounds are inclusive: 2.0 and 25.0 pass, 25.1 fails. Non-numeric text makes
				// Double.valueOf throw.
				if(isInRange(Double.valueOf(glucoseValue), 2.0,25.0)){
					// The time phase is read from the label's tag; with no tag set, no phase has
					// been picked, so nothing is sent and the user is asked to choose one.
					if(timePhaseText.getTag() == null){
						mainActivity.loadingDialog.dismiss();
						Toast.makeText(context, "请选择时段", Toast.LENGTH_LONG).show();
					}else{
						dataService.recordBloodSugar(patientId,glucoseValue, "mmol/L",timestamp,String.valueOf(timePhaseText.getTag()));
					}
				}else{
					mainActivity.loadingDialog.dismiss();
					glucoseInput.setText("");
					Toast.makeText(context,"血糖值应该在2-25之间，请重新输入", Toast.LENGTH_LONG).show();
				}
			}else{
				mainActivity.loadingDialog.dismiss();
			}
		} else if (missionType.equals("1")) {
			systolicValue = systolicInput.getText().toString();
			diastolicValue = diastolicInput.getText().toString();
			if(!TextUtils.isEmpty(systolicValue.trim()) && !TextUtils.isEmpty(diastolicValue.trim())){
				if(!isInRange(Double.valueOf(systolicValue), 20.0,250.0)){
					mainActivity.loadingDialog.dismiss();
					systolicInput.setText("");
					Toast.makeText(context,"血压值应该在20-250之间，请重新输入", Toast.LENGTH_LONG).show();
				} else if(!isInRange(Double.valueOf(diastolicValue), 20.0,250.0)){
					mainActivity.loadingDialog.dismiss();
					diastolicInput.setText("");
					Toast.makeText(context,"血压值应该在20-250之间，请重新输入", Toast.LENGTH_LONG).show();
				} else {
					dataService.recordBloodPressure(patientId, systolicValue, diastolicValue,timestamp,currentMission.objective.template.default_measure_type);
				}
			}else{
				mainActivity.loadingDialog.dismiss();
			}
		} else if(missionType.equals("3")){
			dataService.recordSport(patientId, "1","0",String.valueOf(amount),timestamp);
		} else if(missionType.equals("4")){
			heightValue = heightInput.getText().toString();
			weightValue = weightInput.getText().toString();
			waistlineValue = waistlineInput.getText().toString();
			if(!isInRange(Double.valueOf(heightValue), 90.0,220.0)){
				mainActivity.loadingDialog.dismiss();
				heightInput.setText("");
				Toast.makeText(context, "身高应该在90-220之间，请重新输入", Toast.LENGTH_LONG).show();
			} else if(!isInRange(Double.valueOf(weightValue), 10.0,150.0)){
				mainActivity.loadingDialog.dismiss();
				weightInput.setText("");
				Toast.makeText(context, "体重应该在10-150之间，请重新输入", Toast.LENGTH_LONG).show();
			} else if(!isInRange(Double.valueOf(waistlineValue), 40.0,120.0)) {
				mainActivity.loadingDialog.dismiss();
				waistlineInput.setText("");
				Toast.makeText(context, "腰围应该在40-120之间，请重新输入", Toast.LENGTH_LONG).show();
			} else {
				dataService.recordWeight(patientId, "1", weightValue, "3", heightValue, "2",waistlineValue,timestamp);
			}
		} else if(missionType.equals("5")){
			dataService.recordWorkRest(patientId, currentMission.objective.template.work_rest_type,currentMission.notification_time,String.valueOf(amount), timestamp);
		}else if(missionType.equals("6")){
			dataService.recordSmokingDrinking(patientId, smokingAnswer, smokingFrequency, smokingValue, drinkingAnswer, drinkingFrequency, drinkingValue, timestamp);
		}else if(missionType.equals("7")){
			if(missionRecord.mission_type.equals("MEDICINE")) {
				dataService.recordOralDrug(patientId, null, null, String.valueOf(amount),timestamp);
			}else {
				dataService.recordInjection(patientId, null, String.valueOf(amount),null, timestamp);
			}
		}
	}


	/**
	 * After a record is saved, submits the objective for currentMission; it expects submitRecord
	 * to have run first.
	 */
	@UiThread
	public void onEvent(FitnessToolRecord fitnessToolRecord){
		dataService.submitMissionObjective(patientId, currentMission.mission_id, currentMission.objective_id, String.valueOf(pageIndex));
	}

	/**
	 * Handles a completed objective: clears the done flag of the active type, cancels scheduled
	 * alarms when today_clock_status is false, and then either shows the reward or reloads the
	 * list.
	 */
	@UiThread
	public void onEvent(CollectionMissionEvent collectionMissionEvent){
		missionDoneMap.put(activeMissionType, false);
		activeMissionType = null;
		// Alarms are cancelled only for objectives whose today_clock_status is false.
		if(!collectionMissionEvent.objective.today_clock_status){
			missionService.cancelObjective(collectionMissionEvent.objective.objective_id);
		}
		// A positive reward_gold opens the reward dialog activity instead of reloading; a reward
		// of "0" or null reloads the mission record at once.
		if(collectionMissionEvent.objective.reward_gold != null && Integer.parseInt( collectionMissionEvent.objective.reward_gold) > 0){
			String number = collectionMissionEvent.objective.reward_gold;
			Intent intent = new Intent(context,DialogActivity_.class);
			intent.putExtra("reward",String.format("%s任务已完成\n获得%s个健康币",missionName,number));
			startActivity(intent);
			mainActivity.overridePendingTransition(R.anim.scale_in, 0);
		}else{
			dataService.fetchMissionRecord(patientId);
		}
	}

	/**
	 * Inclusive on both ends: isInRange(20, 20, 250) is true.
	 */
	private boolean isInRange(double value, double min, double max){
		return max >= value && value >= min;
	}

    /**
     * Pull-to-refresh fetches the full mission record again, without the loading dialog.
     */
    @Override
    public void onRefresh() {
	     dataService.fetchMissionRecord(patientId);
    }

    /**
     * Only error 128 or 129 during the first load replaces the list with the error view, whose
     * refresh image is given a click listener; any other error only stops the refresh and
     * load-more indicators.
     */
    @Override
    @UiThread
    public void onEvent(ErrorMessage message) {
		if (isInitialLoad && (message.error == 128 || message.error == 129)) {
			missionList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			errorInfoText.setText(message.desc);
			errorRefreshImage.setOnClickListener(new ShowListClickListener(this));
		} else {
			missionList.onRefreshComplete();
			missionList.onLoadComplete();
		}
    }

	/**
	 * Each call returns a new watcher bound to the mission, its button and the int passed in (1, 2
	 * or 3, the number of inputs the item has).
	 */
	public SearchTextWatcher createWatcher(String missionType, ImageButton addImageButton, int type, MissionRecord mission) {
		return new CheckChangeCallback(this, missionType, addImageButton, type, mission);
	}
}
