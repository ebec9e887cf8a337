/*
 * Builds the More screen: a title bar with its back button hidden and eight tappable rows, each of
 * which opens one activity. initViews sets the title and makes this fragment the click listener of
 * every row. onClick picks the target activity from the clicked view's id and starts it. The
 * personal row passes the signed-in actor's id as actor_id, and four rows unregister this
 * fragment's events before leaving.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MedicineManagementActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.ui.StatisticsActivity_;
import com.bradatra.tangyoubang.ui.SyndromeManagementActivity_;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;
import com.bradatra.tangyoubang.ui.TYSpecialColumnActivity_;
import com.bradatra.tangyoubang.ui.TangyouClinicActivity_;
import com.bradatra.tangyoubang.ui.TaskMetionActivity_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_more)
public class MoreFragment extends BaseEventFragment implements View.OnClickListener{
	@ViewById(R.id.left_part) ImageView backButton;
	@ViewById(R.id.title) TextView titleText;
	@ViewById(R.id.layerPersonCenter) View personCenterLayer;
	@ViewById(R.id.layerTangyouClinic) View clinicLayer;
	@ViewById(R.id.layerInfoTake) View infoLayer;
	@ViewById(R.id.layerTaskNotify) View taskLayer;
	@ViewById(R.id.layerMedicince) View medicineLayer;
	@ViewById(R.id.layerComplication) View complicationLayer;
	@ViewById(R.id.layerSystemSetting) View settingLayer;
	@ViewById(R.id.statistics) View statisticsLayer;
	@Override
	public void initViews() {
		// INVISIBLE hides the button but keeps its space in the layout.
		backButton.setVisibility(View.INVISIBLE);
		titleText.setText(R.string.more);
		personCenterLayer.setOnClickListener(this);
		clinicLayer.setOnClickListener(this);
		infoLayer.setOnClickListener(this);
		taskLayer.setOnClickListener(this);
		medicineLayer.setOnClickListener(this);
		complicationLayer.setOnClickListener(this);
		settingLayer.setOnClickListener(this);
		statisticsLayer.setOnClickListener(this);
	}


	/**
	 * Accepts events of any type and ignores them.
	 */
	@UiThread
	public void onEvent(Object event) {
	}

	@Override
	public void onClick(View v) {
		// Stays null for an id not listed below, in which case nothing is started.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.layerPersonCenter:
			intent = new Intent(getActivity(), PersonalHomePageActivity_.class);
			// The signed-in actor's own id is sent, so the personal home page opens on the user's
			// own profile.
			String userId = app.settingsPrefs.getActorId().get();
			intent.putExtra("actor_id", userId);
			break;
		case R.id.statistics:
			intent = new Intent(getActivity(), StatisticsActivity_.class);
			break;
		case R.id.layerTangyouClinic:
			// Only the clinic, news column, medicine and settings rows unregister before leaving.
			// The other targets keep this fragment subscribed.
			unregisterEvents();
			intent = new Intent(getActivity(), TangyouClinicActivity_.class);
			break;
		case R.id.layerInfoTake:
			unregisterEvents();
			intent = new Intent(getActivity(), TYSpecialColumnActivity_.class);
			break;
		case R.id.layerTaskNotify:
			intent = new Intent(getActivity(), TaskMetionActivity_.class);
			break;
		case R.id.layerMedicince:
			unregisterEvents();
			intent = new Intent(getActivity(), MedicineManagementActivity_.class);
			break;
		case R.id.layerComplication:
			intent = new Intent(getActivity(), SyndromeManagementActivity_.class);
			break;
		case R.id.layerSystemSetting:
			unregisterEvents();
			intent = new Intent(getActivity(), SystemSettingActivity_.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			// Started through the fragment with the default transition.
			startActivity(intent);
		}	
		
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
