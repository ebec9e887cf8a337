/*
 * Paged, pull-to-refresh list of diabetes experts. setupViews wires the list and requests the
 * first page with a pageSize of 20. Each DiabetesExpertEvent appends its profiles, clearing the
 * adapter first after a refresh, and copies next_cursor into both cursors. Refresh resets the
 * cursors and sets refreshing, load-more requests from nextCursor, and the error handler uses
 * refreshing and currentCursor to choose between a full-screen error with retry and simply ending
 * the list's progress indicators.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.DoctorProfileAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.DiabetesExpertEvent;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_diabetes_clinic)
public class DiabetesExpertActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.left_part)
	ImageView backButton;
	@ViewById(R.id.title)
	TextView titleView;

	@ViewById(R.id.listView)
	Pull2RefreshListView listView;

	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	private DoctorProfileAdapter adapter;

	/**
	 * currentCursor is 0 only on the first page or a refresh, and the error handler treats 0 as an
	 * initial load.
	 */
	int currentCursor = 0;
	private int nextCursor = 0;
	int pageSize = 20;

	/**
	 * This flag is set by onRefresh and cleared by the next result or error. While it is set, a
	 * result replaces the list instead of extending it.
	 */
	private boolean refreshing = false;

	@Override
	public void setupViews() {
		backButton.setOnClickListener(this);
		titleView.setText(R.string.specialist_list);

		adapter = new DoctorProfileAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		loadingDialog.show();
		listView.setDoRefreshOnUIChanged(false);
		apiService.fetchDiabetesExperts(currentCursor, 0, pageSize);
	}

	@UiThread
	public void onEvent(DiabetesExpertEvent result) {
		loadingDialog.dismiss();
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (result != null) {
			try {
				if (refreshing) {
					refreshing = false;
					listView.onRefreshComplete();
					adapter.clear();
				}
				adapter.addProfiles(result.doctor_profiles);
				adapter.notifyDataSetChanged();
				listView.onLoadComplete();

				this.currentCursor = result.next_cursor;
				nextCursor = result.next_cursor;

				// More pages exist while total_number exceeds next_cursor. With 45 experts and
				// next_cursor 20, load-more stays on; once next_cursor reaches 45, the check 45 >
				// 45 fails and it turns off.
				if (result.total_number > result.next_cursor) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}
			} catch (Exception e) {
				ErrorUtility.report(e);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_part:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of the adapter index, so tapping position 1 opens item 0.
		// doctor_id is a string and must parse as an int.
		DoctorProfile doctorProfile = (DoctorProfile) adapter.getItem(position - 1);
		unregisterEventBus();
		Intent intent = new Intent(this, DoctorMainActivity_.class);
		intent.putExtra("doctor_id", Integer.parseInt(doctorProfile.doctor_id));
		startActivity(intent);
	}

	// Pull-to-refresh: reload from the first page
	@Override
	public void onRefresh() {
		nextCursor = 0;
		currentCursor = 0;
		refreshing = true;

		apiService.fetchDiabetesExperts(currentCursor, nextCursor, pageSize);
	}

	// Load more: request the page after nextCursor
	@Override
	public void onLoadMore() {
		// currentCursor is moved to nextCursor before the request. If nextCursor is above 0, an
		// error during this load is therefore not treated as a first-page failure.
		currentCursor = nextCursor;

		apiService.fetchDiabetesExperts(0, nextCursor, pageSize);
	}

	@UiThread
	@Override
	public void onEvent(ErrorMessage errorMessage) {
		loadingDialog.dismiss();
		// The full-screen error with a retry image appears only on an initial load that is not a
		// refresh, and only for error codes 128 or 129. Every other case ends both progress
		// indicators and hands the error to the base handler.
		if (!refreshing && currentCursor == 0
				&& (errorMessage.error == 128
						|| errorMessage.error == 129)) {
			listView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_error_info))
					.setText(errorMessage.desc);
			((ImageView) findViewById(R.id.igv_error_refresh))
					.setOnClickListener(new DiabetesExpertClickListener(this));
		} else {
			refreshing = false;
			listView.onRefreshComplete();
			listView.onLoadComplete();
			super.onEvent(errorMessage);
		}
	}
}
