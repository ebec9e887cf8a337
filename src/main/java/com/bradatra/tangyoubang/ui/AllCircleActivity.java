/*
 * Lists illness circles page by page with apiService.fetchIllnessCircles, lets the user join or
 * leave a circle, and opens a circle's detail screen. Refresh and load-more each set a flag before
 * requesting, and onEvent(CircleListEvent) uses that flag to replace or append rows, treating a
 * page shorter than pageSize as the last. A tap on a btnAdd view stores the tapped Group and sends
 * exitCircle or addCircle; onEvent(ResultStatus) then flips that group's is_member string. Row
 * taps start CircleActivity_ for a result, and a RESULT_OK return reloads the first page.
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
import com.bradatra.tangyoubang.adapter.AllCircleAdapter;
import com.bradatra.tangyoubang.model.CircleListEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.protocol.Group;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_all_circle)
public class AllCircleActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {
	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.listView)
	Pull2RefreshListView listView;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;
	private AllCircleAdapter adapter;
	/**
	 * The group whose join/leave button was tapped last; the ResultStatus handler flips this one,
	 * so only the latest tap's target is tracked.
	 */
	private Group group;
	private Group clickedGroup;
	private int nextCursor = 0;
	/**
	 * Used both as the request size and as the end-of-list test in onEvent(CircleListEvent).
	 */
	int pageSize = 20;
	/**
	 * Not changed in this class; paging moves forward through nextCursor instead.
	 */
	int pageNumber = 1;
	private boolean isRefreshing = false;
	private boolean isLoadingMore = false;

	@Override
	public void setupViews() {
		leftPart.setOnClickListener(this);
		titleView.setText(R.string.all_circle);
		// The adapter also receives this activity as its second argument; onClick handles btnAdd
		// views whose tag holds a Group.
		adapter = new AllCircleAdapter(this, this);
		listView.setDoRefreshOnUIChanged(false);
		listView.setCanRefresh(true);
		listView.setCanLoadMore(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		loadingDialog.show();
		apiService.fetchIllnessCircles(pageNumber, 0, pageSize);
	}

	@UiThread
	public void onEvent(CircleListEvent event) {
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		loadingDialog.dismiss();
		nextCursor = event.next_cursor;
		if (isRefreshing) {
			adapter.clearGroups();
			adapter.addGroups(event.list);
			isRefreshing = false;
			listView.onRefreshComplete();
		} else if (isLoadingMore) {
			isLoadingMore = false;
			adapter.addGroups(event.list);
			listView.onLoadComplete();
		} else {
			adapter.clearGroups();
			adapter.addGroups(event.list);
		}
		// For example, a page of 20 rows keeps load-more on, while a page of 7 turns it off.
		if (event.list.size() < pageSize) {
			listView.setCanLoadMore(false);
		} else {
			listView.setCanLoadMore(true);
		}
	}

	@UiThread
	public void onEvent(ResultStatus status) {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A result of "0" counts as success. Boolean.valueOf gives true only for "true", ignoring
		// case, and the flipped value is stored back as "true" or "false"; for example, "true"
		// becomes "false".
		if (status != null && "0".equals(status.result)) {
			boolean isMember = Boolean.valueOf(group.is_member);
			group.is_member = !isMember + "";
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one before indexing the adapter, so position 0 is
		// not mapped to any adapter item.
		clickedGroup = (Group) adapter.getItem(position - 1);
		Intent detail = new Intent(this, CircleActivity_.class);
		detail.putExtra("group", clickedGroup);
		// Request code 0 is the one onActivityResult checks before reloading.
		startActivityForResult(detail, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_part:
			finish();
			break;
		case R.id.btnAdd:
			group = (Group) view.getTag();
			// A view without a Group tag sends nothing.
			if (group != null) {
				boolean isMember = Boolean.valueOf(group.is_member);
				if (isMember) {
					loadingDialog.show();
					apiService.exitCircle(group.group_id);
				} else {
					loadingDialog.show();
					apiService.addCircle(group.group_id);
				}
			}
			break;
		default:
			break;
		}
	}

	// Load more: continue from the last cursor
	@Override
	public void onLoadMore() {
		isLoadingMore = true;
		apiService.fetchIllnessCircles(pageNumber, nextCursor, pageSize);
	}

	// Pull-down refresh: reload from the first page
	@Override
	public void onRefresh() {
		isRefreshing = true;
		apiService.fetchIllnessCircles(pageNumber, 0, pageSize);
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage message) {
		loadingDialog.dismiss();
		if (!isRefreshing && !isLoadingMore) {
			// As in the accused-result screen, the inline error view replaces the list only for
			// errors 128 or 129 on a first load.
			if (message.error == 128 || message.error == 129) {
				listView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				TextView infoView = (TextView) findViewById(R.id.tv_error_info);
				infoView.setText(message.desc);
				ImageView refreshView = (ImageView) findViewById(R.id.igv_error_refresh);
				refreshView
						.setOnClickListener(new AllCircleActivityClickListener(this));
				return;
			}
		}
		isRefreshing = false;
		isLoadingMore = false;
		listView.onRefreshComplete();
		listView.onLoadComplete();
		super.onEvent(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// isRefreshing stays false here, so the reloaded page is handled as a first load and
		// replaces the rows.
		if (resultCode == RESULT_OK && requestCode == 0) {
			loadingDialog.show();
			apiService.fetchIllnessCircles(pageNumber, 0, pageSize);
		}
	}
}
