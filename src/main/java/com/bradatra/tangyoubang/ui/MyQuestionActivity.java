/*
 * Lists the user's questions page by page in a pull-to-refresh list and opens the detail screen
 * for a tapped question. setupViews wires the list and asks apiService for the first page; answers
 * arrive as QuestionListEvent, which appends topics and uses next_cursor and total_number to
 * decide whether more can load. A pull sets isRefreshing so the next answer replaces the list
 * instead of extending it, and ErrorMessage either stops the spinners or swaps in a full-screen
 * error view.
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
import com.bradatra.tangyoubang.adapter.MyQuestionAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.QuestionListEvent;
import com.bradatra.tangyoubang.model.protocol.Topic;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_question)
public class MyQuestionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {


	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.listView)
	Pull2RefreshListView listView;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;
	private MyQuestionAdapter adapter;

	/**
	 * Cursor paging: nextCursor comes from the last answer and is sent by onLoadMore, while a
	 * refresh restarts at cursor 0.
	 */
	int pageOffset = 0;
	public int nextCursor;
	private int refreshCursor = 0;
	int pageSize = 20;

	/**
	 * Set by onRefresh and cleared by the first event that answers it, list or error; tells the
	 * list handler to clear old topics first.
	 */
	private boolean isRefreshing = false;


	@Override
	public void setupViews() {
		leftPart.setOnClickListener(this);
		titleView.setText(R.string.my_question);
		adapter = new MyQuestionAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		// The dialog shown here is dismissed by either onEvent handler.
		loadingDialog.show();
		listView.setDoRefreshOnUIChanged(false);
		// First page: cursor 0 and pageSize 20 items.
		apiService.fetchQuestionList("clinics", "1", pageOffset, 0, pageSize);
	}

	@UiThread
	public void onEvent(QuestionListEvent listEvent) {
		loadingDialog.dismiss();
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		try {
			// Clearing here rather than in onRefresh keeps the old rows visible until the new page
			// arrives.
			if (isRefreshing) {
				isRefreshing = false;
				listView.onRefreshComplete();
				adapter.clearTopics();
			}

			// A null event only restores the list view; no topics are added and the load footer is
			// left as it was.
			if (listEvent != null) {
				adapter.addTopics(listEvent.questions);
				adapter.notifyDataSetChanged();
				listView.onLoadComplete();
				nextCursor = listEvent.next_cursor;
				// Example: total_number 45 with next_cursor 20 allows another load; next_cursor 45
				// turns loading off.
				if (listEvent.total_number > listEvent.next_cursor) {
					listView.setCanLoadMore(true);
				} else {
					listView.setCanLoadMore(false);
				}
			}
		} catch (Exception ex) {
			ErrorUtility.report(ex);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_part:
				finish();
				break;
			default:
				break;
		}
	}


	@Override
	public void onRefresh() {
		isRefreshing = true;
		refreshCursor = 0;
		pageOffset = 0;
		apiService.fetchQuestionList("clinics", "1", pageOffset, refreshCursor, pageSize);
	}

	@Override
	public void onLoadMore() {
		apiService.fetchQuestionList("clinics", "1", pageOffset, nextCursor, pageSize);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the list position, so row position 1 is adapter item
		// 0.
		Topic topic = (Topic) adapter.getItem(position - 1);
		Intent intent = new Intent(this, QuestionDetailActivity_.class);
		intent.putExtra("topic_id", topic.topic_id);
		startActivity(intent);
	}


	@Override
	@UiThread
	public void onEvent(ErrorMessage msg) {
		loadingDialog.dismiss();
		// Only the first page shows the full-screen error view for these codes
		if (isRefreshing || pageOffset != 0 || (msg.error != 128 && msg.error != 129)) {
			// Ends both a pull and a load so neither indicator stays spinning, then hands the
			// error to BaseActivity.
			isRefreshing = false;
			listView.onRefreshComplete();
			listView.onLoadComplete();
			super.onEvent(msg);
		} else {
			// Replaces the list with the error view; its refresh icon then gets a listener to load
			// again.
			listView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_error_info)).setText(msg.desc);
			((ImageView) findViewById(R.id.igv_error_refresh)).setOnClickListener(new MyQuestionClinicLoadClickListener(this));
		}
	}
}
