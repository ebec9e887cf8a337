/*
 * Shows a paged, pull-to-refresh list of columns from apiService and opens a follow-up screen for
 * the column the user taps. setupViews requests the first page at cursor 0. onRefresh and
 * onLoadMore set the refreshing or loadingMore flag before they request again.
 * onEvent(ColumnListEvent) reads those flags to decide whether to replace or append rows and which
 * list indicator to stop. nextCursor carries the server's cursor from one response to the next
 * request. Failed requests go through onEvent(ErrorMessage), which either shows the retry page or
 * resets the flags and hands the error to BaseActivity.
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
import com.bradatra.tangyoubang.adapter.ColumnInfoAdapter;
import com.bradatra.tangyoubang.model.ColumnListEvent;
import com.bradatra.tangyoubang.model.protocol.Column;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyou_info)
public class TangYouInfoActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener{

    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.left_part)
    ImageView leftPartImage;
    @ViewById(R.id.list)
    Pull2RefreshListView listView;

    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    private ColumnInfoAdapter adapter;
    /**
     * Read from the launching intent's "patient_id" extra. It is forwarded only when a tapped
     * column has push_flag set, and stays null if the extra is absent.
     */
    private String patientId;

    /**
     * Each flag is set by onRefresh or onLoadMore and cleared by whichever response or error
     * handler consumes it. When both are false, an incoming response or error is treated as a
     * first load.
     */
    boolean refreshing;
    boolean loadingMore;

    /**
     * Starts at 0 and is overwritten by every response's next_cursor. Example: with pageSize 20, a
     * response carrying next_cursor 20 makes the next onLoadMore request cursor 20 with size 20.
     */
    int nextCursor = 0;
    int pageSize = 20;

    @Override
    public void setupViews() {
        titleView.setText(R.string.health_random);

        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setDoRefreshOnUIChanged(false);

        Intent intent = getIntent();
        if (intent != null){
            patientId =  intent.getStringExtra("patient_id");
            apiService.fetchColumnsByCursor(0, pageSize);
        }

        loadingDialog.show();
        apiService.fetchColumnsByCursor(0, pageSize);

        adapter = new ColumnInfoAdapter(this);

        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
    }

    @UiThread
    public void onEvent(ColumnListEvent event) {
        loadingDialog.dismiss();
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // The cursor is stored before the branch, so a later load-more continues after this page
        // whichever branch runs.
        nextCursor = event.next_cursor;
        if (refreshing) {
            refreshing = false;
            adapter.clearColumns();
            adapter.addColumns(event.list);
            listView.onRefreshComplete();
        } else if (loadingMore) {
            loadingMore = false;
            adapter.addColumns(event.list);
            listView.onLoadComplete();
        } else {
            adapter.clearColumns();
            adapter.addColumns(event.list);
        }
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @ItemClick(R.id.list)
    public void onColumnClick(Column column) {
        Intent intent;
        // push_flag picks the target: set opens TangYouCategoryActivity_ with the patient id.
        // Unset opens TangYouCategoryOtherActivity_ with category_id fixed at "0" and no patient
        // id.
        if (column.push_flag) {
            intent = new Intent(this, TangYouCategoryActivity_.class);
            intent.putExtra("column_id", column.column_id);
            intent.putExtra("patient_id", patientId);
            intent.putExtra("title", column.name);
        } else {
            intent = new Intent(this, TangYouCategoryOtherActivity_.class);
            intent.putExtra("column_id", column.column_id);
            intent.putExtra("category_id", "0");
            intent.putExtra("title", column.name);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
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
                    // The retry fetches without setting either flag, so its response takes the
                    // first-load branch and replaces the list.
                    loadingDialog.show();
                    apiService.fetchColumnsByCursor(0, pageSize);
                }
            });
        } else {
            // Reached by any error during refresh or load-more, or by a code other than 128/129 on
            // a first load. Clearing both flags and stopping both indicators lets the list be
            // pulled again before BaseActivity handles the error.
            refreshing = false;
            loadingMore = false;
            listView.onRefreshComplete();
            listView.onLoadComplete();
            super.onEvent(message);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at cursor 0. The flag makes the response clear the adapter
        // before adding rows.
        refreshing = true;
        apiService.fetchColumnsByCursor(0, pageSize);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Continues from the last cursor the server returned. The flag makes the response append
        // instead of replace.
        apiService.fetchColumnsByCursor(nextCursor, pageSize);
    }
}
