/*
 * Lists monthly health reports with pull-to-refresh and automatic load-more, paging by a
 * server-supplied cursor. setupViews requests the first page, onRefresh restarts from cursor 0,
 * and onLoadMore continues from nextCursor. The shared isRefreshing and isLoadingMore flags tell
 * ReportListCallback whether to replace or append rows. Tapping a report opens the detail screen
 * with its doctor id, year and month.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.contract.TokenListener;
import com.bradatra.tangyoubang.adapter.HealthReportAdapter;
import com.bradatra.tangyoubang.util.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_health_monthly_report_list)
public class HealthMonthlyReportListActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener{

	@ViewById
	TextView titleView;
	
	@ViewById
	ImageView backButton;
	
	@ViewById
	Pull2RefreshListView reportListView;
	
	List<HashMap<String, Object>> reports;
	
	HealthReportAdapter adapter;
	
	/**
	 * Cursor for the next page, replaced by next_cursor from every response, including refreshes.
	 */
	private int nextCursor = 0;
	private int pageSize = 20;
    /**
     * Set just before a request and cleared by the callback, which reads them to decide how to
     * merge the rows.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
	
	@Override
	public void setupViews() {
		
		titleView.setText(getResources().getString(R.string.health_monthly_report));
		
		loadingDialog.show();
		
		adapter = new HealthReportAdapter(this);
		
		reportListView.setAdapter(adapter);
		
		// Refresh and load-more are triggered through the listeners set here, not automatically on
		// UI changes.
		reportListView.setDoRefreshOnUIChanged(false);
		reportListView.setAutoLoadMore(true);
		reportListView.setCanRefresh(true);
		reportListView.setCanLoadMore(true);
		reportListView.setOnLoadListener(this);
		reportListView.setOnRefreshListener(this);
		
		apiService.loadWithCallback(nextCursor, pageSize, new ReportListCallback());
		
	}

	@Click(R.id.left_part)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_part:
				this.finish();
				break;
		}
	}
	
	@ItemClick(R.id.list_item)
	public void openReport(HashMap<String, Object> item) {
		Intent intent = new Intent(this, HealthMonthlyReportActivity_.class);
		HashMap<String, Object> doctor = JsonUtils.getHashMap(item, "doctor");
		// These three values become the extras that the detail screen requires to be non-zero
		// before it loads anything.
		int id = JsonUtils.getInt(doctor, "doctor_id");
		int year = JsonUtils.getInt(item, "year");
		int month = JsonUtils.getInt(item, "month");
		
		intent.putExtra("doctor_id", id);
		intent.putExtra("year", year);
		intent.putExtra("month", month);
		this.startActivity(intent);
	}
	
	private class ReportListCallback implements TokenListener {

        @Override
        public void setAccessToken(String result) {
        	
        	loadingDialog.dismiss();
        	
        	// Each response replaces reports with only that page's rows.
        	HashMap<String, Object> map = JsonUtils.parseMap(result);
        	reports = JsonUtils.getList(map, "rows");
        	nextCursor = JsonUtils.getInt(map, "next_cursor");
        	
    		if(isRefreshing) {
    			isRefreshing = false;
    			adapter.clear();
    			adapter.addReports(reports);
                // ends the pull-to-refresh state
                reportListView.onRefreshComplete();
    		}else if(isLoadingMore){
                isLoadingMore = false;
                adapter.addReports(reports);
                // ends the load-more state
                reportListView.onLoadComplete();
    		}else {
    			// The initial load from setupViews sets neither flag, so it lands here and
    			// replaces the adapter contents.
    			adapter.clear();
    			adapter.addReports(reports);
    		}
    		
        }
    }

	// pull-to-refresh: reload from the first page
	@Override
	public void onRefresh() {
		isRefreshing = true;
		// Requests from cursor 0 with the same page size; the callback then clears the adapter
		// before adding rows.
		apiService.loadWithCallback(0, pageSize, new ReportListCallback());
	}

	// load the next page from the current cursor
	@Override
	public void onLoadMore() {
		isLoadingMore = true;
		apiService.loadWithCallback(nextCursor, pageSize, new ReportListCallback());
	}
}
