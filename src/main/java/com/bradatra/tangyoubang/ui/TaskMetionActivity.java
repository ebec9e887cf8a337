/*
 * Shows the patient's missions in a list. setupViews reads the patient id from the cached diabetes
 * profile and requests the missions, onEvent replaces the adapter contents with the reply, a
 * tapped mission opens the time screen with the mission and patient id, and every resume after the
 * first requests the list again so returning screens see fresh data.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.MissionAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.Mission;
import com.bradatra.tangyoubang.storage.BaseCache;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_task_metion)
public class TaskMetionActivity
		extends BaseActivity
{
	@Click(R.id.left_part)
	public void onBackClick()
	{
		// finish comes first, then the transition override, so the screen leaves with the
		// left-push animations instead of the default one.
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@ViewById
	TextView titleView;

	@ViewById
	ImageView leftPartView;

	@ViewById
	ListView listView;

	private MissionAdapter adapter;

	@Override
	public void setupViews()
	{
		titleView.setText(R.string.task_metion);

		adapter = new MissionAdapter(this);
		listView.setAdapter(adapter);

		DiabetesProfile profile = dataStore.getObject(this, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class);
		patientId = profile.patient_id;
		// With an empty patient id no request is sent and the loading dialog is not shown, so the
		// list stays empty.
		if(!TextUtils.isEmpty(patientId))
		{
			loadingDialog.show();
			apiService.fetchMissions(patientId);
		}
	}

	private MissionsEvent missionsEvent;

	private List<Mission> missions = null;

	private String patientId;

	/**
	 * False until the first onResume has run, so that resume does not fetch; from the second
	 * resume on, for example after coming back from a mission, the list is reloaded if a patient
	 * id is known.
	 */
	private boolean resumedOnce = false;

	@UiThread
	public void onEvent(MissionsEvent event)
	{
		// Dismissed before the try, so the dialog closes even if filling the adapter throws; such
		// exceptions are reported rather than propagated.
		loadingDialog.dismiss();
		try
		{
			missionsEvent = event;

			missions = event.list;

			// Clearing before adding makes each reply replace the shown missions instead of
			// appending to them.
			adapter.clearMissions();
			adapter.addMissions(missions);
		} catch(Exception e)
		{
			ErrorUtility.report(e);
		}
	}

	@ItemClick(R.id.list)
	public void onMissionClick(Mission mission)
	{
		Intent i = new Intent(this, SubTaskTimeActivity_.class);
		i.putExtra("mission", mission);
		i.putExtra("patient_id",patientId);
		startActivity(i);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if(resumedOnce && !TextUtils.isEmpty(patientId))
		{
			loadingDialog.show();
			apiService.fetchMissions(patientId);
		}
		resumedOnce = true;
	}
}
