/*
 * Shows news feeds in a pull-to-refresh list, paged with a cursor the server returns. setupViews
 * requests the first page from cursor 0. onRefresh and onLoadMore set a flag and request from
 * cursor 0 or from the saved cursor. The NewsFeedsEvent handler reads those flags to decide
 * whether to replace or append rows and which gesture to complete. The error handler shows a full
 * error view only when the initial load fails with code 128 or 129.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.FeedAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 我的关注
 *
 */
@EActivity(R.layout.activity_my_attention)
public class MyAttentionActivity extends BaseActivity
		implements Pull2RefreshListView.OnLoadListener,Pull2RefreshListView.OnRefreshListener {
	@ViewById(R.id.refresh_list_view)
	Pull2RefreshListView refreshListView;
	@ViewById(R.id.title)
	TextView title;
	@ViewById(R.id.right_part)
	ImageView rightPart;
	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	private FeedAdapter adapter;

	/**
	 * next_cursor from the latest response; onLoadMore sends it and is 0 until a response arrives.
	 */
	private int cursor;
	private int totalNumber;
	int pageSize = 20;

	/**
	 * Set by pull gestures and cleared when a response or error arrives; both false means the
	 * initial load.
	 */
	private boolean isRefreshing = false;
	private boolean isLoadingMore = false;

	@Override
	public void setupViews() {
		leftPart.setVisibility(View.VISIBLE);
		title.setText(getResources().getString(R.string.my_attention_title));
		
		refreshListView.setAutoLoadMore(false);
		refreshListView.setCanLoadMore(true);
		refreshListView.setCanRefresh(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		//item点击后不自动更新，手动更新
		refreshListView.setDoRefreshOnUIChanged(false);

		adapter = new FeedAdapter(this);
		refreshListView.setAdapter(adapter);
		// No flag is set, so the response takes the final branch and replaces the list without
		// completing a gesture.
		apiService.loadFollowedNewsFeeds(0, pageSize);
	}

	@Click(R.id.left_part)
	public void onBackClicked() {
		// Result code 1 is set before finish so the caller receives it.
		setResult(1);
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@ItemClick(R.id.refresh_list_view)
	public void onFeedClicked(NewsFeed feed) {
		Intent intent = null;
		// Verb 13 opens a circle, 7 a topic, 6 a mission result; the listed verbs return early,
		// and any other verb leaves intent null and returns below.
		switch (feed.verb) {
		case 13:// 圈
			intent = new Intent(MyAttentionActivity.this,
					CircleActivity_.class);
			intent.putExtra("group", feed.group);
			break;
		case 7:// 话题
			intent = new Intent(MyAttentionActivity.this,
					TopicDetailsActivity_.class);
			intent.putExtra("topic_id", feed.topic.topic_id);
			break;
		case 6:// 任务
			intent = new Intent(MyAttentionActivity.this,
					AccusedSugarResultActivity_.class);
			intent.putExtra("source", "fitness");
			intent.putExtra("source_id", "1");
			intent.putExtra("actor_id", feed.mission.user_id);
			break;
		case 9:
		case 10:
		case 12:
		case 14:
		case 15:
		case 16:
		case 18:
			return;
		}
		if (intent == null)
			return;
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onRefresh() {
		isRefreshing = true;
		// A refresh always restarts from cursor 0.
		apiService.loadFollowedNewsFeeds(0, pageSize);
	}

	@Override
	public void onLoadMore() {
		isLoadingMore = true;
		apiService.loadFollowedNewsFeeds(cursor, pageSize);
	}

	@UiThread
	public void onEvent(NewsFeedsEvent event) {
		loadingDialog.dismiss();
		errorView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);
		// The cursor is updated for every response, including initial loads and refreshes, before
		// the branch runs.
		cursor = event.next_cursor;
		totalNumber = event.total_number;
		try {
			if (isRefreshing) {
				isRefreshing = false;
				adapter.clear();
				adapter.addFeeds(event.list);
				refreshListView.onRefreshComplete();
			} else if (isLoadingMore) {
				isLoadingMore = false;
				adapter.addFeeds(event.list);
				refreshListView.onLoadComplete();
			} else {
				adapter.clear();
				adapter.addFeeds(event.list);
			}
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage message) {
		loadingDialog.dismiss();
		// Only a failed initial load with code 128 or 129 replaces the list with the error view
		// and a tappable refresh icon.
		if (!isRefreshing && !isLoadingMore
				&& (message.error == 128 || message.error == 129)) {
			refreshListView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_error_info)).setText(message.desc);
			ImageView igvErrorFresh = (ImageView) findViewById(R.id.igv_error_refresh);
			igvErrorFresh.setOnClickListener(new MyAttentionRefreshClickListener(this));
		} else {
			// Both flags are cleared and both completions signalled, so neither gesture stays
			// pending, then the base class handles the message.
			isRefreshing = false;
			isLoadingMore = false;
			refreshListView.onRefreshComplete();
			refreshListView.onLoadComplete();
			super.onEvent(message);
		}
	}
}
