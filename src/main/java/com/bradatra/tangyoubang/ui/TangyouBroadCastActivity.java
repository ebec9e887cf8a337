/*
 * Shows a paged, pull-to-refresh list of broadcasts requested with loadBroadcasts. Automatic
 * load-more switches itself off once the server's cursor reaches its reported total. setupViews
 * configures the list and requests the first page. onRefresh and onLoadMore set the refreshing or
 * loadingMore flag before requesting, and onEvent(BroadCastsEvent) reads the flags to replace or
 * append rows and stop the matching indicator. An error either shows a retry page wired to
 * onRefresh, or resets the flags and defers to BaseActivity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.BroadCastAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.BroadCastsEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyoubang_broadcast)
public class TangyouBroadCastActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener,
        Pull2RefreshListView.OnRefreshListener {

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

    /**
     * Both nextCursor and totalNumber come from the latest response, and comparing them decides
     * whether more pages may be loaded.
     */
    private int nextCursor;
    private int totalNumber;
    private BroadCastAdapter adapter;
    int pageSize = 20;
    
    /**
     * Set by onRefresh or onLoadMore and cleared by the next response or error. With both false, a
     * response or error counts as a first load.
     */
    private boolean refreshing= false;
    private boolean loadingMore = false;

    @Override
    public void setupViews() {
        leftPart.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.tangyou_broadcast_title));
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        // The list is configured and given its listeners and adapter before the first request, so
        // a response always finds the adapter in place.
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        adapter = new BroadCastAdapter(this);
        listView.setAdapter(adapter);
        // The first page starts at cursor 0 with pageSize rows. The "1" and the second argument
        // are the same in every request this class makes; only the cursor changes.
        apiService.loadBroadcasts("1", 0, 0, pageSize);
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
        // A refresh always restarts at cursor 0, and the flag makes the response clear old rows
        // first.
        apiService.loadBroadcasts("1", 0, 0, pageSize);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Load-more resumes at the cursor from the last response, and the flag makes the response
        // append.
        apiService.loadBroadcasts("1", 0, nextCursor, pageSize);
    }
    
    @UiThread
    public void onEvent(BroadCastsEvent event) {
        loadingDialog.dismiss();
        this.errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Stored before the branch, so the load-more check below uses this response's values.
        nextCursor = event.next_cursor;
        totalNumber = event.total_number;
        // An exception from the adapter or list updates is passed to ErrorUtility.report instead
        // of propagating out of the event handler.
        try {
            if (refreshing) {
                refreshing = false;
                adapter.clearBroadCasts();
                adapter.addBroadCasts(event.broadscasts);
                listView.onRefreshComplete();
            } else if (loadingMore) {
                loadingMore = false;
                adapter.addBroadCasts(event.broadscasts);
                listView.onLoadComplete();
            } else {
                adapter.clearBroadCasts();
                adapter.addBroadCasts(event.broadscasts);
            }
            // Example: with total_number 35 and pageSize 20, a response with next_cursor 20 keeps
            // load-more on. The next response, with next_cursor 35, meets 35 >= 35 and turns off
            // both automatic and manual load-more until a later response reports a cursor below
            // the total.
            if (nextCursor >= totalNumber) {
                listView.setAutoLoadMore(false);
                listView.setCanLoadMore(false);
            } else {
                listView.setAutoLoadMore(true);
                listView.setCanLoadMore(true);
            }
        } catch (Exception ex){
            ErrorUtility.report(ex);
        }
        
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage message) {
        loadingDialog.dismiss();
        // 首次加载遇到 128/129 时显示错误页，并可点击重试
        if (!refreshing && !loadingMore && (message.error == 128 || message.error == 129)){
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_error_info)).setText(message.desc);
            ((ImageView) findViewById(R.id.igv_error_refresh)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadingDialog.show();
                    // The retry goes through onRefresh(), so refreshing is set and the response clears the
                    // list through the refresh branch.
                    onRefresh();
                }
            });
        } else {
            // Any error during refresh or load-more, or an unlisted code, clears both flags and
            // stops both indicators so the list accepts new gestures before BaseActivity handles
            // the error.
            refreshing = false;
            loadingMore = false;
            listView.onRefreshComplete();
            listView.onLoadComplete();
            super.onEvent(message);
        }
    }
}
