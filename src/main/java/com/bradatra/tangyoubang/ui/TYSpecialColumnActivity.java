/*
 * Lists columns in a pull-to-refresh list that pages by pageSize, and tracks subscriptions.
 * setupViews requests the first page from cursor 0 and installs the refresh and load-more
 * listeners. isRefreshing and isLoadingMore tell the list handler whether to replace rows, append
 * rows or do a first load. A SubscribeColumnEvent flips currentColumn's state and count locally.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.SpecialColumnAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ColumnListEvent;
import com.bradatra.tangyoubang.model.SubscribeColumnEvent;
import com.bradatra.tangyoubang.model.protocol.Column;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ty_specail_column)
public class TYSpecialColumnActivity extends BaseActivity {
    @ViewById
    TextView titleView;

    @ViewById
    ImageView leftPartView;

    @ViewById
    Pull2RefreshListView listView;

    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    private SpecialColumnAdapter adapter;

    private List<Column> columns;

    /**
     * Never assigned in this class; it must be set before a SubscribeColumnEvent arrives, since
     * that handler dereferences it without a check.
     */
    Column currentColumn;

    /**
     * Cursor taken from the latest ColumnListEvent.
     */
    int nextCursor = 0;

    /**
     * A page with fewer rows than this turns load-more off.
     */
    int pageSize = 20;
    /**
     * Both flags are cleared when their page or an error arrives; when both are false, the next
     * list is treated as a first load or a retry.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore = false;

    private SpecialColumnAdapter.OnColumnClickListener adapterListener = new TYSpecialColumnSubscriptionCallback(this);

    @Override
    public void setupViews() {
        titleView.setText(R.string.ty_special_column);
        listView.setDoRefreshOnUIChanged(false);
        adapter = new SpecialColumnAdapter(TYSpecialColumnActivity.this, adapterListener);
        listView.setAdapter(adapter);

        // The first page always starts at cursor 0 with 20 rows.
        apiService.fetchColumns(String.valueOf(0), String.valueOf(pageSize));

        listView.setOnRefreshListener(new TYSpecialColumnRefreshListener(this));
        listView.setOnLoadListener(new TYSpecialColumnLoadMoreListener(this));
    }

    @UiThread
    public void onEvent(SubscribeColumnEvent event) {
        // subscribed_count is an integer string; non-integer text throws NumberFormatException,
        // which nothing here catches. Unsubscribing never goes below zero, so "0" stays "0" while
        // is_subscribed becomes false.
        int count = Integer.valueOf(currentColumn.subscribed_count);
        if (currentColumn.is_subscribed) {
            currentColumn.is_subscribed = false;
            if(count>0){
                count--;
            }
            currentColumn.subscribed_count = String.valueOf(count);
            Toast.makeText(TYSpecialColumnActivity.this, "退出订阅成功", Toast.LENGTH_SHORT).show();
        } else {
            currentColumn.is_subscribed = true;
            // Subscribing adds one, e.g. "5" becomes "6".
            count++;
            currentColumn.subscribed_count = String.valueOf(count);
            Toast.makeText(TYSpecialColumnActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
        }
        // Only the local Column object changed; the adapter redraws from it.
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void onEvent(ColumnListEvent event) {
        // Every list result hides the dialog and the error view first, so a successful retry
        // brings the list back.
        loadingDialog.dismiss();
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        try {
            nextCursor = event.next_cursor;
            columns = event.list;
            // A page of 20 rows keeps load-more on and 7 rows turns it off; a last page of exactly
            // 20 leaves it on. A null list throws into the catch.
            if (columns.size() < pageSize) {
                listView.setCanLoadMore(false);
            } else {
                listView.setCanLoadMore(true);
            }

            // A refresh replaces all rows with the new page and stops the pull indicator.
            if (isRefreshing) {
                isRefreshing = false;
                adapter.clearColumns();
                adapter.addColumns(columns);
                listView.onRefreshComplete();
            } else if (isLoadingMore) {
                isLoadingMore = false;
                adapter.addColumns(columns);
                listView.onLoadComplete();
            } else {
                adapter.clearColumns();
                adapter.addColumns(columns);
                listView.setAdapter(adapter);
            }
        } catch (Exception e) {
            ErrorUtility.report(e);
        }

    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    @UiThread
    public void onEvent(final ErrorMessage message) {
        loadingDialog.dismiss();
        // Only codes 128 and 129 get the full-screen error view, and only when no refresh or
        // load-more is pending. Otherwise both indicators are stopped and the base class handles
        // the message.
        if (!isRefreshing && !isLoadingMore && (message.error == 128 || message.error == 129)) {
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            TextView tvErrMsg = (TextView) findViewById(R.id.tv_error_info);
            tvErrMsg.setText(message.desc);
            ImageView retry = (ImageView) findViewById(R.id.igv_error_refresh);
            // A new retry listener is set on each such error, replacing the previous one.
            retry.setOnClickListener(new TYSpecialColumnRetryClickListener(this));
        } else {
            isRefreshing = false;
            isLoadingMore = false;
            listView.onRefreshComplete();
            listView.onLoadComplete();
            super.onEvent(message);
        }
    }
}
