/*
 * Paged list of news feed entries with pull-to-refresh and automatic load-more. Every request goes
 * through apiService.loadNewsFeeds with a cursor and a page size of 20. Each NewsFeedsEvent reply
 * is merged according to two flags: refreshing replaces the list, loadingMore appends to it, and
 * neither (the first load) replaces it. An error either ends the pending indicator and goes to the
 * base handler or, on a first load with code 128 or 129, swaps the list for an error view with a
 * retry image. Tapping a row opens topic details for the liked item's topic id.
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
import com.bradatra.tangyoubang.adapter.LikeMeAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_like_me)
public class LikeMeActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

    @ViewById(R.id.left_part)
    ImageView leftPart;

    @ViewById(R.id.title)
    TextView title;

    @ViewById(R.id.right_part)
    ImageView rightPart;

    @ViewById(R.id.refresh_list_view)
    Pull2RefreshListView listView;
    
    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    /**
     * The cursor taken from the last reply; onLoadMore asks for the page that starts here.
     */
    private int nextCursor;
    private int totalNumber;

    private LikeMeAdapter adapter;

    int pageSize = 20;

    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    public void setupViews() {
        leftPart.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.like_message_title));

        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        adapter = new LikeMeAdapter(this);
        listView.setAdapter(adapter);

        // First load: cursor 0 with both flags false, so the reply replaces the adapter's
        // contents.
        apiService.loadNewsFeeds(0, pageSize);
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        this.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @ItemClick(R.id.refresh_list_view)
    public void onFeedClick(NewsFeed feed) {
        Intent intent = new Intent(this, TopicDetailsActivity_.class);
        // Requires feed.like and its like_item to be non-null.
        intent.putExtra("topic_id", feed.like.like_item.topic_id);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    // pull-to-refresh callback: reload the first page
    @Override
    public void onRefresh() {
        refreshing = true;
        apiService.loadNewsFeeds(0, pageSize);
    }

    // load-more callback: fetch the page after the current cursor
    @Override
    public void onLoadMore() {
        loadingMore = true;
        apiService.loadNewsFeeds(nextCursor, pageSize);
    }

    @UiThread
    public void onEvent(NewsFeedsEvent newsFeeds) {
        loadingDialog.dismiss();
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Stored before merging, so the next onLoadMore uses this reply's cursor. Example: a first
        // reply with next_cursor 20 makes the next load call loadNewsFeeds(20, 20).
        nextCursor = newsFeeds.next_cursor;
        totalNumber = newsFeeds.total_number;
        // Exceptions from the adapter are handed to ErrorUtility.report instead of escaping the UI
        // thread.
        try {
            if (refreshing) {
                refreshing = false;
                adapter.clearFeeds();
                adapter.addFeeds(newsFeeds.list);
                // end the refresh indicator
                listView.onRefreshComplete();
            } else if (loadingMore) {
                loadingMore = false;
                adapter.addFeeds(newsFeeds.list);;
                // end the load-more indicator
                listView.onLoadComplete();
            } else {
                adapter.clearFeeds();
                adapter.addFeeds(newsFeeds.list);
            }
        } catch (Exception ex) {
            ErrorUtility.report(ex);
        }
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage error) {
        loadingDialog.dismiss();
        // Example: an error with code 128 during a refresh still takes this branch because
        // refreshing is true; only a first-load error with code 128 or 129 shows the error view.
        if ((refreshing || loadingMore) || (error.error != 128 && error.error != 129)) {
            refreshing = false;
            loadingMore = false;
            // Both indicators are ended because the flags that said which one was pending have
            // just been cleared.
            listView.onRefreshComplete();
            listView.onLoadComplete();
            super.onEvent(error);
        } else {
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_error_info)).setText(error.desc);
            ImageView doctorImage = (ImageView) findViewById(R.id.igv_error_refresh);
            // A new listener is attached on each such error; what a tap does is up to
            // LikeMeClickListener.
            doctorImage.setOnClickListener(new LikeMeClickListener(this));
        }

    }
}
