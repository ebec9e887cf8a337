/*
 * Shows a pull-to-refresh list of notifications loaded through apiService.loadNotifications,
 * twenty at a time. onRefresh and onLoadMore set the refreshing and loadingMore flags before
 * requesting, and onEvent(NotificationsEvent) uses them to replace the list, append to it, or,
 * when neither is set, replace it, then compares next_cursor with total_number to switch load-more
 * on or off. onEvent(ErrorMessage) shows a full error view only for codes 128 or 129 when neither
 * flag is set; otherwise it resets both flags and list indicators and defers to the inherited
 * handler.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.NotificationAdapter;
import com.bradatra.tangyoubang.model.NotificationsEvent;
import com.bradatra.tangyoubang.error.ErrorUtility;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyoubang_team)
public class TangyoubangTeamActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.right_part)
	ImageView rightPart;
	@ViewById(R.id.refresh_list_view)
	Pull2RefreshListView listView;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;
	
	private NotificationAdapter adapter;
	private int totalNumber;
	private int nextCursor;

	int pageSize = 20;

	private boolean refreshing = false;
	/**
	 * Set by onLoadMore and cleared by the next reply or error; while true, the reply is appended.
	 */
	private boolean loadingMore = false;

	@Override
	public void setupViews() {
		leftPart.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.tangyoubang_team_title));
		listView.setAutoLoadMore(true);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setDoRefreshOnUIChanged(false);

		apiService.loadNotifications(0, 0, pageSize);
		adapter = new NotificationAdapter(this);
		listView.setAdapter(adapter);
	}
	
	// item clicks do nothing here
	@ItemClick(R.id.refresh_list_view)
	public void onItemClicked(int position) {
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		setResult(1);
		finish();
		overridePendingTransition(R.anim.fade_forward_dump, R.anim.push_left_out);
	}

	// reload from the first page
	@Override
	public void onRefresh() {
		refreshing = true;
		apiService.loadNotifications(0, 0, pageSize);
	}

	// load the next page
	@Override
	public void onLoadMore() {
		loadingMore = true;
		// Uses the offset from the last reply: after next_cursor 20 the request starts at item 20.
		apiService.loadNotifications(0, nextCursor, pageSize);
	}

	@UiThread
	public void onEvent(NotificationsEvent event) {
		loadingDialog.dismiss();
		this.errorView.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
		// Stored before the try block, so the cursor still advances if updating the adapter
		// throws.
		nextCursor = event.next_cursor;
		totalNumber = event.total_number;
		try {
			if (refreshing) {
				refreshing = false;
				adapter.clearNotifications();
				adapter.addNotifications(event.list);
				listView.onRefreshComplete();
			} else if (loadingMore) {
				loadingMore = false;
				adapter.addNotifications(event.list);
				listView.onLoadComplete();
			} else {
				// Neither flag is set, as for the first load from setupViews, so the list is
				// replaced rather than extended.
				adapter.clearNotifications();
				adapter.addNotifications(event.list);
			}
			// Example: total_number 35 with next_cursor 35 or 40 stops loading; next_cursor 20
			// keeps it on.
			if(nextCursor >= totalNumber){
				listView.setAutoLoadMore(false);
				listView.setCanLoadMore(false);
			}else{
				listView.setAutoLoadMore(true);
				listView.setCanLoadMore(true);
			}
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage existedMessage) {
		loadingDialog.dismiss();
		if (!refreshing  && !loadingMore && (existedMessage.error == 128 || existedMessage.error == 129)) {
			listView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			TextView errorInfo = (TextView) findViewById(R.id.tv_error_info);
			errorInfo.setText(existedMessage.desc);
			ImageView errorRefresh = (ImageView) findViewById(R.id.igv_error_refresh);
			errorRefresh.setOnClickListener(new TangyoubangTeamClickListener(this));
		} else {
			// Both flags are cleared so the next successful reply replaces the list as a plain
			// load.
			refreshing = false;
			loadingMore = false;
			listView.onRefreshComplete();
			listView.onLoadComplete();
			super.onEvent(existedMessage);
		}
	}

}
