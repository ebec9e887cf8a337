/*
 * Lists the patient's complication drugs with pull-to-refresh and load-more, and lets the user
 * change the complication through SelectMedicineActivity_. setupViews takes the patient id from
 * the cached diabetes profile, shows the loading dialog and requests the first page. The reply
 * arrives as a DrugsComplicationsEvent. Its handler dismisses the dialog, switches between the
 * list and the empty-state text, and ends any refresh or load in progress. Returning from the
 * selection screen with request code 3 requests the list again.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.DrugsComplicationsAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.DrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.DrugsComplications;
import com.bradatra.tangyoubang.storage.BaseCache;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_syndrome_management)
public class SyndromeManagementActivity extends BaseActivity {

	@ViewById TextView titleView;
	@ViewById ImageView leftPartView;
	@ViewById Pull2RefreshListView listView;
	@ViewById Button changeSyndromeButton;
    @ViewById LinearLayout recordLayout;
    @ViewById TextView noRecordText;
	private DrugsComplicationsAdapter adapter;
	/**
	 * nextCursor stores the reply's next_cursor, but each request sends cursor, which starts at 0.
	 */
	int nextCursor;
	int pageSize = 20;
	/**
	 * These flags decide which completion call onEvent makes: refresh wins when both are set.
	 */
	boolean isRefreshing = true;
	boolean isLoadingMore;
	String patientId;
	private List<DrugsComplications> drugsComplications;
	int cursor;


	@Override
	public void setupViews() {
		titleView.setText(R.string.syndrome_management);
		adapter = new DrugsComplicationsAdapter(this);
		listView.setAdapter(adapter);
		DiabetesProfile diabetesProfile = dataStore.getObject(this,
				BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class);
		// The patient id comes from the cached profile, not from the launching intent.
		patientId = diabetesProfile.patient_id;
		loadingDialog.show();
		// The cursor and page size (20) are sent as strings.
		apiService.fetchComplicationDrugs(patientId, String.valueOf(cursor),
				String.valueOf(pageSize));
		listView.setOnRefreshListener(new SyndromeManagementRefreshListener(this));
		listView.setOnLoadListener(new SyndromeManagementLoadMoreListener(this));
	}

	/** Register for Bus to listen DrugsComplicationsEvent change. 
	 * @param event Event posted by calling thread */
	@UiThread public void onEvent(DrugsComplicationsEvent event) {
		loadingDialog.dismiss();
		try {
			// A null list keeps the previous result, so a reply without a list redisplays whatever
			// was shown before.
			if (event.list != null)
			{
				drugsComplications = event.list;
			}
		    // For an empty result it shows the text, hides the list, stops any refresh or load
		    // spinner, and returns before next_cursor is read.
		    if (drugsComplications == null || drugsComplications.size() == 0) {
		    	noRecordText.setVisibility(View.VISIBLE);
		    	recordLayout.setVisibility(View.GONE);
		        if (isRefreshing) {
		            listView.onRefreshComplete();
		        } else if (isLoadingMore){
		            listView.onLoadComplete();
		        }
		        return;
		    };
		    noRecordText.setVisibility(View.GONE);
		    recordLayout.setVisibility(View.VISIBLE);
		    nextCursor = event.next_cursor;
		    // Load-more stays enabled unless a reply has fewer than 10 items: 7 items disables it,
		    // 15 keeps it on.
		    listView.setCanLoadMore(true);
		    if (drugsComplications != null && drugsComplications.size() < 10) {
		        listView.setCanLoadMore(false);
		    }

		    // Clearing and then adding makes each reply replace the shown rows rather than extend
		    // them.
		    adapter.clearMedicines();
		    adapter.addMedicines(drugsComplications);

		    if (isRefreshing) {
		        listView.onRefreshComplete();
		    } else if (isLoadingMore){
		        listView.onLoadComplete();
		    }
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
	
	@Click(R.id.change_syndrome)
	public void clickedView(View view){
		// Only change_syndrome is routed here, so the switch has a single case.
		switch(view.getId()){
		case R.id.change_syndrome:
			Intent intent = new Intent();
			intent.setClass(this, SelectMedicineActivity_.class);
			intent.putExtra("title", getResources().getString(R.string.tangniaobin_sick));
			// The picker is opened with category "3" and flag 1, and request code 3 links its
			// result back to onSyndromeChanged.
			intent.putExtra("drug_category_id", "3");
			intent.putExtra("flag", 1);
			startActivityForResult(intent,3);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}
	@OnActivityResult(3)
	void onSyndromeChanged(int result,Intent data){
        // Refetches with the same cursor and page size whatever the result code, so cancelling the
        // picker also reloads the list.
        loadingDialog.show();
        apiService.fetchComplicationDrugs(patientId, String.valueOf(this.cursor),
                String.valueOf(pageSize));
  }
}
