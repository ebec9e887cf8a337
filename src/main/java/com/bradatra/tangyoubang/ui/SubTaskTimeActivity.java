/*
 * Shows a mission's objectives in a list and lets the user pick an hour and minute from a dialog
 * anchored to the bottom of the screen. setupViews reads the patient id and a serialized Mission
 * from the launching intent and fills the adapter. A later Mission event replaces the objectives
 * and dismisses the loading dialog. The adapter gets the listener field, so row callbacks reach
 * this activity, while setupTimePicker builds the two-wheel dialog and passes both wheels to the
 * confirm listener.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.SubTaskTimeAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.protocol.Mission;
import com.bradatra.tangyoubang.model.protocol.Objective;
import com.bradatra.tangyoubang.util.AlarmScheduler;

import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 子任务（时间）
 * 
 */
@EActivity(R.layout.activity_task_metion)
public class SubTaskTimeActivity extends BaseActivity {

	@ViewById
	TextView titleView;
	@ViewById
	ImageView leftPartView;
	@ViewById
	ListView listView;
	String patientId;
	Mission mission;
	List<Objective> objectives;
	@Bean
	AlarmScheduler apiClient;
	private SubTaskTimeAdapter adapter;

	@Override
	public void setupViews() {
		titleView.setText(R.string.sub_task_time);
		// listener is a field initialiser, so it already exists here; the adapter uses it for
		// per-row picker callbacks.
		adapter = new SubTaskTimeAdapter(this, listener);
		listView.setAdapter(adapter);
		Intent intent = getIntent();
		// Only the mission's objectives reach the adapter; patientId is just stored.
		if (intent != null) {
			patientId = intent.getStringExtra("patient_id");
			mission = (Mission) intent.getSerializableExtra("mission");
			objectives = mission.objectives;
			adapter.addObjectives(objectives);
		}
		listView.setOnItemClickListener(new SubTaskTimeItemClickListener(this));
	}

	/**
	 * Register for Bus to listen Mission change.
	 * 
	 * @param mission
	 *            Event posted by calling thread
	 */
	@UiThread
	public void onEvent(Mission mission) {
		// Any exception in the handler, including one from a null mission or objective list, is
		// reported rather than thrown.
		try {
			objectives = mission.objectives;
			this.mission = mission;
			// Clearing first makes each event replace the rows instead of appending them to those
			// added in setupViews.
			adapter.clearObjectives();
			adapter.addObjectives(mission.objectives);
			loadingDialog.dismiss();

		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	/** Left back button on header view status bar */
	@Click(R.id.left_part)
	public void onBackClicked() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * Picker callbacks carry the TextView to update, a code, whether a value is required, the row
	 * position and its Objective.
	 */
	public interface TimePickerListener
	{
		public void onPickerCancelled(TextView targetView, String code,
				boolean required, int position, Objective objective);

		public void onPickerConfirmed(TextView targetView, String code,
				boolean required, int position, Objective objective);
	}
	
	/**
	 * Holds the most recent picker; each showPickerDialog call replaces it with a new Dialog, so
	 * toggleDialog acts only on the last one built.
	 */
	Dialog dialog;	
    
	private void showPickerDialog(View layout)
    {
    	dialog = new Dialog(this);
		// FILL_PARENT width with WRAP_CONTENT height makes the picker span the screen width but
		// take only its own height.
		RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// requestWindowFeature has to be called before any content is added, so it comes before
		// addContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.anim.push_bottom_in);
        // 设置显示位置  
		window.setGravity(Gravity.BOTTOM);  
        window.setWindowAnimations(R.style.mystyle); // 添加动画 
		dialog.addContentView(layout, rlparams);
    }
    
	/**
	 * Shows the dialog when hidden and dismisses it when shown; before the first dialog is built
	 * it does nothing.
	 */
	public void toggleDialog()
	{
		if( dialog != null )
		{
			if( !dialog.isShowing() )
			{
				dialog.show();  
			}
			else
			{
				dialog.dismiss();
			}
		}
	}
	
	private final String typeCode = "0_QM";
	private final String sportCode = "sport";
	private final String hsCode = "HS";
	/**
	 * Builds a fresh dialog from the layout with an hour wheel (0 to 23) and a cyclic minute wheel
	 * (0 to 59, shown as two digits). Both wheels are preset to the current time. Because both
	 * adapters start at 0, a wheel's index equals its value, so at 14:05 the wheels open on 14 and
	 * 05. The final toggleDialog call shows the dialog, since a newly built dialog is not yet
	 * showing.
	 */
	final void setupTimePicker(View layout, TextView targetView,
			boolean required, String category, int position, Objective objective)
	{
		// Kept so that code running after the dialog closes knows which TextView the pick belongs
		// to.
		this.targetView = targetView;
        
        Button btnCancel = (Button) layout.findViewById(R.id.cancel_btn);
		Button btnConfirm = (Button) layout.findViewById(R.id.ok_btn);

        TextView tvPickerTitle = (TextView)layout.findViewById(R.id.left_picker_title);
		tvPickerTitle.setText("小时");
		
		LinearLayout llMiddle = (LinearLayout)layout.findViewById(R.id.middle_layout);
		TextView tvMiddle = (TextView)layout.findViewById(R.id.middle_picker_title);
		tvMiddle.setText("分钟");
		llMiddle.setVisibility(View.VISIBLE);
		
		// The dialog must exist before the listeners are attached, because the cancel listener
		// ends by toggling the dialog field.
		showPickerDialog( layout );		
		
        WheelView two = (WheelView)layout.findViewById(R.id.left_picker); 
        two.setViewAdapter(new NumericWheelAdapter(this, 0, 23)); 
        
        WheelView three = (WheelView)layout.findViewById(R.id.middle_picker); 
        three.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));  
        three.setCyclic(true); 
        btnCancel.setOnClickListener(new SubTaskTimeDismissClickListener(this));
		btnConfirm.setOnClickListener(new SubTaskTimeWheelConfirmClickListener(this, two, three, required, category));
		
		Calendar calendar = Calendar.getInstance();          
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        two.setCurrentItem(hour % 24); 
        three.setCurrentItem(minute % 60 ); 
        
		toggleDialog();
	}

	/**
	 * Built with this activity and handed to the adapter in setupViews.
	 */
	TimePickerListener listener = new SubTaskTimeObjectiveCallback(this);
	private TextView targetView;
	int pickedHour;
	int pickedMinute;

}
