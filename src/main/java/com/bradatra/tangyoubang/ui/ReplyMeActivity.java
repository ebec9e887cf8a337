/*
 * Shows a paged list of news-feed updates with pull-to-refresh and load-more, and opens topic
 * details when an item is tapped. setupViews configures the list and requests the first page from
 * cursor 0. onRefresh and onLoadMore request again and set refreshing or loadingMore, so the
 * shared NewsFeedsEvent handler knows whether to replace or append. The cursor and total in each
 * reply decide whether more can be loaded. An ErrorMessage either swaps in an error view with a
 * retry button or stops pending list indicators and defers to the superclass.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.ReplyMeAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reply_me)
public class ReplyMeActivity extends BaseActivity implements
		Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.left_part)
	ImageView leftPartView;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.right_part)
	ImageView rightPartView;
	@ViewById(R.id.refresh_list_view)
	Pull2RefreshListView refreshListView;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	/**
	 * Offset returned with the last page and sent by onLoadMore; compared against totalCount to
	 * decide whether more pages exist.
	 */
	private int nextCursor;
	private int totalCount;

	private ReplyMeAdapter adapter;
	private String source;
	private String sourceId;
	/**
	 * Every request, first, refresh or more, asks for 20 items.
	 */
	int pageSize = 20 ;
	/**
	 * onEvent tests refreshing first, so if both flags were set a response would be handled as a
	 * refresh and loadingMore would stay true.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;

	@Override
	public void setupViews() {
		source = getIntent().getStringExtra("source");
		sourceId = getIntent().getStringExtra("source_id");
		leftPartView.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.reply_me_title));
		refreshListView.setDoRefreshOnUIChanged(false);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setCanLoadMore(true);
		refreshListView.setCanRefresh(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		// Neither flag is set, so the reply takes onEvent's initial-load branch, which replaces
		// the list.
		apiService.loadNewsFeedsUpdates(0, pageSize);
		adapter = new ReplyMeAdapter(this);
		refreshListView.setAdapter(adapter);
	}
	
	@Click(R.id.left_part)
	public void goBack() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@ItemClick(R.id.refresh_list_view)
	public void onItemClick(NewsFeed feed) {
		unregisterEventBus();
		
		Intent intent = new Intent(this, TopicDetailsActivity_.class);
		// The topic id is the only extra passed; feed.post must be non-null here.
		intent.putExtra("topic_id", feed.post.topic_id);
		startActivity(intent);

		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	// Pull-to-refresh: reload the first page
	@Override
	public void onRefresh() {
		refreshing = true;
		apiService.loadNewsFeedsUpdates(0, pageSize);
	}

	// Scrolled to the end: load the next page
	@Override
	public void onLoadMore() {
		loadingMore = true;
		apiService.loadNewsFeedsUpdates(nextCursor, pageSize);
	}

	@UiThread
	public void onEvent(NewsFeedsEvent event) {
		loadingDialog.dismiss();
		errorView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);
		// Cursor and total are updated before branching, on every path including the initial load.
		nextCursor = event.next_cursor;
		totalCount = event.total_number;
		try {
			if (refreshing) {
				refreshing = false;
				// A refresh clears and refills, so after two loaded pages the list shrinks back to
				// the first 20 items.
				adapter.clearFeeds();
				adapter.addFeeds(event.list);
				refreshListView.onRefreshComplete();
			} else if (loadingMore) {
				loadingMore = false;
				adapter.addFeeds(event.list);
				refreshListView.onLoadComplete();
			} else {
				adapter.clearFeeds();
				adapter.addFeeds(event.list);
			}
			// With total_number 45, a next_cursor of 40 keeps load-more on, while a next_cursor of
			// 45 or more turns both automatic and manual loading off.
			if (nextCursor >= totalCount) {
				refreshListView.setAutoLoadMore(false);
				refreshListView.setCanLoadMore(false);
			} else {
				refreshListView.setAutoLoadMore(true);
				refreshListView.setCanLoadMore(true);
			}
		} catch (Exception e) {
			// Exceptions from the adapter or list updates are reported and swallowed; flags
			// already reset before the failure stay reset.
			ErrorUtility.report(e);
		}
	}
	
	@Override
	@UiThread
	public void onEvent(ErrorMessage event) {
		loadingDialog.dismiss();
		
		// The error view replaces the list only for codes 128 or 129 on a load with no refresh or
		// load-more pending; otherwise the list stays and its indicators are stopped.
		if(!refreshing && !loadingMore && (event.error == 128 || event.error == 129)){
			refreshListView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			
			TextView hint = (TextView)findViewById(R.id.tv_error_info);
			hint.setText(event.desc);
			
			ImageView refresh = (ImageView)findViewById(R.id.igv_error_refresh);
			// A new listener is set on each such error; retry shows the dialog and reloads from
			// cursor 0 with both flags false, so success takes the replace branch.
			refresh.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					loadingDialog.show();
					apiService.loadNewsFeedsUpdates(0, pageSize);
				}
			});
		}else{
		// Both completion calls run whichever operation was pending, and both flags are cleared so
		// the next reply is treated as an initial load.
		refreshListView.onRefreshComplete();
		refreshListView.onLoadComplete();
		refreshing = false;
		loadingMore = false;
		super.onEvent(event);
		}
	}
}
