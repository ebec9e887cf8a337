/*
 * Shows a paged list of direct-message dialogues with pull-to-refresh and automatic load-more.
 * setupViews requests the first page and installs the adapter. onRefresh and onLoadMore each set a
 * flag and request either cursor 0 or nextCursor. The ActorDialoguesEvent handler uses those flags
 * to decide whether to replace or append rows. Tapping a row opens the conversation screen for a
 * result, and returning clears that dialogue's unread count.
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
import com.bradatra.tangyoubang.adapter.DirectMessageAdapter;
import com.bradatra.tangyoubang.model.ActorDialoguesEvent;
import com.bradatra.tangyoubang.model.protocol.ActorDialogue;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.error.ErrorUtility;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_message)
public class MyMessageActivity extends BaseActivity implements
		Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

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
    
	/**
	 * Cursor from the last page response, passed back by onLoadMore to fetch the following page.
	 */
	private int nextCursor;
	private int totalNumber;

	private DirectMessageAdapter adapter;
	
	private ActorDialogue actorDialogue;
	
	/**
	 * Page size sent with each request; a response shorter than this is treated as the last page.
	 */
	int pageSize = 20;
	/**
	 * These flags record which request is in flight, so the response and error handlers know which
	 * list state to finish.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;
	
	@Override
	public void setupViews() {
		leftPart.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.my_direct_message_title));
		refreshListView.setDoRefreshOnUIChanged(false);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setCanLoadMore(true);
		refreshListView.setCanRefresh(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		// The first page is requested before the adapter is created; its response is applied on
		// the UI thread later, after this method has returned.
		apiService.loadActorDialogues(0, 0, pageSize);
		adapter = new DirectMessageAdapter(this);
		refreshListView.setAdapter(adapter);
	}
	
	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@ItemClick(R.id.refresh_list_view)
	public void onItemClick(ActorDialogue dialogue) {
		// Kept so onActivityResult can reset this dialogue's unread count when the opened screen
		// returns.
		this.actorDialogue = dialogue; 
		
		Intent intent = new Intent(this, MyMessageInfoActivity_.class);
		intent.putExtra("target_actor_id", dialogue.target_actor.user_id);
		intent.putExtra("target_actor_name", ((User)dialogue.target_actor).display_name);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	// Pull-to-refresh: reload the first page
	@Override
	public void onRefresh() {
		refreshing = true;
		apiService.loadActorDialogues(0, 0, pageSize);
	}
	
	// Load more: fetch the page after the current cursor
	@Override
	public void onLoadMore() {
		loadingMore = true;
		apiService.loadActorDialogues(0, nextCursor, pageSize);
	}
	
	@UiThread
	public void onEvent(ActorDialoguesEvent event) {
		loadingDialog.dismiss();
		this.errorView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);
		nextCursor = event.next_cursor;
		totalNumber = event.total_number;
		try {
			// With pageSize 20, a response of 13 dialogues turns load-more off, while 20 keeps it
			// on, so an exact multiple costs one extra request.
			if (event.list.size() < pageSize) {
				refreshListView.setAutoLoadMore(false);
				refreshListView.setCanLoadMore(false);
			} else {
				refreshListView.setAutoLoadMore(true);
				refreshListView.setCanLoadMore(true);
			}
			
			if (refreshing) {
				refreshing = false;
				adapter.clearDialogues();
				adapter.addDialogues(event.list);
				refreshListView.onRefreshComplete();
			} else if (loadingMore) {
				loadingMore = false;
				adapter.addDialogues(event.list);
				refreshListView.onLoadComplete();
			} else {
				// Neither flag set means the initial load, so rows are replaced and there is no
				// refresh or load animation to finish.
				adapter.clearDialogues();
				adapter.addDialogues(event.list);
			}
		} catch (Exception e) {
			ErrorUtility.report(e);	
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches startActivityForResult in onItemClick; the result code is not
		// checked, so any return clears the count.
		if (requestCode == 1) {
			actorDialogue.new_message_count = 0;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage err) {
		loadingDialog.dismiss();
		// Errors 128 and 129 during the initial load replace the list with the error view and a
		// retry button. Any other case resets both flags and stops both spinners so the list can
		// accept the next gesture.
		if (!refreshing && !loadingMore
				&& (err.error == 128 || err.error == 129)) {
			refreshListView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_error_info)).setText(err.desc);
			((ImageView) findViewById(R.id.igv_error_refresh)).setOnClickListener(new MyMessageRefreshClickListener(this));
		} else {
			refreshing = false;
			loadingMore = false;
			refreshListView.onRefreshComplete();
			refreshListView.onLoadComplete();
			super.onEvent(err);
		}
	}
}
