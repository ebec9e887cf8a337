/*
 * Shows a paged list of results fetched with apiService.loadAccusedSugarResults for the source,
 * source id and actor id passed in the launching Intent. setupViews sends the first request with
 * cursor 0 and onRefresh repeats it, while onLoadMore sends the saved nextCursor; each of the two
 * callbacks first raises its own flag. onEvent(AccusedSugarResultEvent) reads those flags to
 * choose between replacing and appending the adapter's rows and to close the matching list
 * indicator, then decides whether more pages may load. onEvent(ErrorMessage) either clears the
 * flags or, for a failed first load, swaps the list for an inline error view.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.AccusedResultAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.AccusedSugarResultEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_accused_sugar_result)
public class AccusedSugarResultActivity extends BaseActivity implements
		Pull2RefreshListView.OnLoadListener,
		Pull2RefreshListView.OnRefreshListener {
	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.right_part)
	ImageView rightPart;
	@ViewById(R.id.refresh_list_view)
	Pull2RefreshListView refreshListView;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;
	private AccusedResultAdapter adapter;
	/**
	 * Cursor from the latest response; onLoadMore sends it back, and it is compared with
	 * totalNumber to decide whether another page exists.
	 */
	private int nextCursor;
	/**
	 * Set by onRefresh or onLoadMore before their requests and cleared by the response or error
	 * handler; when both are false, a response is handled as the first load and replaces the list.
	 */
	private boolean isRefreshing = false;
	private boolean isLoadingMore = false;
	String source;
	String sourceId;
	String actorId;
	private int totalNumber;
	/**
	 * Starts at 0 and is passed as the last argument of each load request in this class.
	 */
	int filterType = 0;


	@Override
	public void setupViews() {
		Intent intent = getIntent();
		source = intent.getStringExtra("source");
		// sourceId and actorId are later given to Integer.parseInt, so when non-empty they must
		// hold decimal integers.
		sourceId = intent.getStringExtra("source_id");
		actorId = intent.getStringExtra("actor_id");

		leftPart.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(
				R.string.accused_sugar_result_title));
		refreshListView.setAutoLoadMore(true);
		refreshListView.setCanLoadMore(true);
		refreshListView.setCanRefresh(true);
		refreshListView.setDoRefreshOnUIChanged(false);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);

		adapter = new AccusedResultAdapter(this);
		refreshListView.setAdapter(adapter);
		// Without all three extras no request is sent and the list stays empty.
		if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
				&& !TextUtils.isEmpty(actorId)) {
			loadingDialog.show();
			apiService.loadAccusedSugarResults(source, Integer.parseInt(sourceId),
					Integer.parseInt(actorId), 0, 1, 0, filterType);
		}
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@ItemClick(R.id.refresh_list_view)
	public void onItemClick(int position) {
	}

	// Pull-down refresh: reload from the first page
	@Override
	public void onRefresh() {
		isRefreshing = true;
		if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
				&& !TextUtils.isEmpty(actorId)) {
			// Unlike setupViews, no loading dialog is shown here; the response or error handler
			// closes the list's refresh indicator.
			apiService.loadAccusedSugarResults(source, Integer.parseInt(sourceId),
					Integer.parseInt(actorId), 0, 1, 0, filterType);
		}
	}

	// Load more: continue from the last cursor
	@Override
	public void onLoadMore() {
		isLoadingMore = true;
		if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceId)
				&& !TextUtils.isEmpty(actorId)) {
			// Only the sixth argument differs from the refresh call: it carries the cursor saved
			// from the previous response.
			apiService.loadAccusedSugarResults(source, Integer.parseInt(sourceId),
					Integer.parseInt(actorId), 0, 1, nextCursor, filterType);
		}
	}

	@UiThread
	public void onEvent(AccusedSugarResultEvent event) {
		loadingDialog.dismiss();
		// Hides the error view in case an earlier failed first load had replaced the list with it.
		errorView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);
		nextCursor = event.next_cursor;
		totalNumber = event.total_number;
		try {
			if (isRefreshing) {
				isRefreshing = false;
				adapter.clearTopics();
				adapter.addTopics(event.list);
				refreshListView.onRefreshComplete();
			} else if (isLoadingMore) {
				isLoadingMore = false;
				adapter.addTopics(event.list);
				refreshListView.onLoadComplete();
			} else {
				adapter.clearTopics();
				adapter.addTopics(event.list);
			}
			// For example, next_cursor 20 with total_number 20 disables further loading, while
			// next_cursor 20 with total_number 45 keeps it on.
			if (nextCursor >= totalNumber) {
				refreshListView.setAutoLoadMore(false);
				refreshListView.setCanLoadMore(false);
			} else {
				refreshListView.setAutoLoadMore(true);
				refreshListView.setCanLoadMore(true);
			}
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage message) {
		loadingDialog.dismiss();
		// The inline error view with its retry icon is used only for errors 128 and 129 on a first
		// load; during a refresh or load-more the list stays visible.
		if (!isRefreshing && !isLoadingMore) {
			if (message.error == 128 || message.error == 129) {
				refreshListView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				TextView infoView = (TextView) findViewById(R.id.tv_error_info);
				infoView.setText(message.desc);
				ImageView refreshView = (ImageView) findViewById(R.id.igv_error_refresh);
				refreshView
						.setOnClickListener(new AccusedSugarResultSubmitClickListener(
								this));
				return;
			}
		}
		// All other errors end any pending refresh or load-more, close both indicators and fall
		// back to BaseActivity's handling.
		isRefreshing = false;
		isLoadingMore = false;
		refreshListView.onRefreshComplete();
		refreshListView.onLoadComplete();
		super.onEvent(message);
	}
}
