/*
 * Shows a paged list of group message topics. The activity acts as its own refresh and load-more
 * listener. setupViews installs one adapter and requests the first page; onRefresh asks again from
 * cursor 0, and onLoadMore asks from the stored next cursor. onEvent applies each TopicListEvent,
 * replacing or appending according to the refreshing and loadingMore flags. An error clears both
 * flags and stops both list indicators.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.GroupMessageTopicAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.TopicListEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_group_message)
public class GroupMessageActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener,
        Pull2RefreshListView.OnRefreshListener {
    @ViewById(R.id.left_part)
    ImageView leftPart;
    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.right_part)
    ImageView rightPart;
    @ViewById(R.id.refresh_list_view)
    Pull2RefreshListView listView;

    private GroupMessageTopicAdapter adapter;
    private int pageSize = 20;
    /**
     * Starts at 0, so the first request and every refresh ask for the first page; each response
     * sets it for the next load-more.
     */
    private int nextCursor;
    private int totalNumber;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    public void setupViews() {
        leftPart.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.group_message_title));
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        adapter = new GroupMessageTopicAdapter(this);
        listView.setAdapter(adapter);

        apiService.loadTopicList(nextCursor, pageSize);
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @ItemClick(R.id.refresh_list_view)
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        refreshing = true;
        apiService.loadTopicList(0, pageSize);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        apiService.loadTopicList(nextCursor, pageSize);
    }

    @UiThread
    public void onEvent(TopicListEvent event) {
        // The cursors are stored before the list is touched, so they are updated even if the
        // adapter throws.
        nextCursor = event.next_cursor;
        totalNumber = event.total_number;

        try {
            // refreshing is checked first. If both flags are set, the response counts as a refresh
            // and loadingMore stays set for the next response.
            if (refreshing) {
                refreshing = false;
                adapter.clear();
                adapter.addTopics(event.list);
                listView.onRefreshComplete();
            } else if (loadingMore) {
                loadingMore = false;
                adapter.addTopics(event.list);
                listView.onLoadComplete();
            } else {
                // A first load only fills the adapter already set on the list in setupViews.
                adapter.clear();
                adapter.addTopics(event.list);
            }
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage event) {
        super.onEvent(event);

        //如果发生错误，不管是刷新还是加载更多都将其终止
        refreshing = false;
        loadingMore = false;
        // Both indicators are ended, since the error may belong to either kind of request.
        listView.onRefreshComplete();
        listView.onLoadComplete();
    }
}
