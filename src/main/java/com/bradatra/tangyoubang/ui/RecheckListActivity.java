/*
 * Shows a patient's recheck records in a pull-to-refresh list and opens the tapped record in a
 * detail screen. setupViews reads the patient id from the launching intent, shows the loading
 * dialog and asks apiService for the first page. The reply comes back as a DiagnoseRecordsEvent to
 * onEvent, which either replaces the adapter's contents or appends to them. The isRefreshing flag
 * picks between the two: when it is set, the next response replaces the list and the flag is
 * cleared.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.RecheckRecordAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.DiagnoseRecordsEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recheck_list)
public class RecheckListActivity extends BaseActivity {
    @ViewById
    Pull2RefreshListView listView;
    @ViewById
    TextView titleText;
    @ViewById
    ImageView leftPart;
    private RecheckRecordAdapter adapter;
    private List<FitnessToolRecord> records;
    /**
     * Paging values are sent as strings: offset "0" and a page size of "20".
     */
    String offset="0";
    String pageSize="20";
    boolean isRefreshing;
    String patientId;
    /**
     * nextCursor and previousCursor keep the paging cursors of the latest response.
     */
    int nextCursor;
    private int previousCursor;

    @Override
    public void setupViews() {
        titleText.setText(R.string.recheck_record);
        Intent i = getIntent();
        if (i != null) {
            patientId = i.getStringExtra("patient_id");
        }
        loadingDialog.show();
        // The adapter must exist before the request goes out, because the response handler adds
        // records to it.
        adapter = new RecheckRecordAdapter(this);
        apiService.fetchDiagnoseRecords(patientId, pageSize, offset);
        listView.setAdapter(adapter);
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setOnRefreshListener(new RecheckListRefreshListener(this));
        listView.setOnLoadListener(new RecheckListLoadMoreListener(this));

    }

    @UiThread
    public void onEvent(DiagnoseRecordsEvent event) {
        loadingDialog.dismiss();
        // Any exception while applying the response, including a null list, is passed to
        // ErrorUtility. The loading dialog has already been dismissed by then.
        try {
            nextCursor = event.next_cursor;
            previousCursor = event.previous_cursor;
            records = event.list;
            listView.setCanLoadMore(true);
            // Fewer than 10 records in a page turns off load-more. For example, a page of 7 stops
            // further loading, while a full page of 20 keeps it on.
            if (records.size() < 10) {
                listView.setCanLoadMore(false);
            }
            // After a pull refresh the old rows are cleared before the new page is added, and the
            // refresh header is closed. Otherwise the page is appended and the load-more footer is
            // closed.
            if (isRefreshing) {
                isRefreshing = false;
                adapter.clearRecords();
                adapter.addRecords(records);
                listView.onRefreshComplete();
            } else {
                adapter.addRecords(records);
                listView.onLoadComplete();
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

    @ItemClick(R.id.list)
    public void onRecordClick(FitnessToolRecord record) {
        // The record travels under the key "bean", which RecheckRecordActivity_ reads back as a
        // Serializable.
        Intent i = new Intent(this, RecheckRecordActivity_.class);
        i.putExtra("bean", record);
        startActivity(i);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
