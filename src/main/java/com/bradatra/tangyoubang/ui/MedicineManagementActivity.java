/*
 * Shows a patient's recorded drugs in a pull-to-refresh list with two tabs, category "1" for the
 * medicine tab and "2" for the insulin tab, paged 20 rows at a time. Every request goes through
 * apiService.fetchDrugsByType with the cached patient id, the current category, an offset and the
 * page size. Results come back later as a DrugsComplicationsEvent or an ErrorMessage. The
 * refreshing and loadingMore flags record which kind of request is outstanding, and the handlers
 * read them to decide whether to replace or append rows and which list animation to finish.
 * Picking new drugs opens a selection screen, and its result triggers a reload.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.DrugComplicationsAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.DrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.DrugsComplications;
import com.bradatra.tangyoubang.storage.BaseCache;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_medicine_management)
public class MedicineManagementActivity extends BaseActivity {
    @ViewById
    TextView title;
    @ViewById
    ImageView leftPart;
    @ViewById
    Pull2RefreshListView listView;
    @ViewById
    LinearLayout medicineLayout;
    @ViewById
    LinearLayout insulinLayout;
    @ViewById
    Button changeMedicineButton;
    @ViewById
    TextView medicineText;
    @ViewById
    TextView insulinText;
    @ViewById
    ImageView medicineLine;
    @ViewById
    ImageView insulinLine;
    @ViewById
    LinearLayout recordLayout;
    @ViewById
    TextView noRecordText;
    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    /**
     * Index of the visible tab: 0 for the medicine tab, 1 for the insulin tab. It starts at 0,
     * which matches the initial category "1".
     */
    private int selectedTab;
    /**
     * Offset sent with the next request: 0 for a first page, otherwise the cursor returned by the
     * last non-empty response.
     */
    int offset;
    int pageSize = 20;
    String patientId;
    /**
     * Cursor from the last non-empty response, copied into offset when the user loads more.
     */
    int nextCursor;
    /**
     * Each listener sets at most one of refreshing and loadingMore. Both are cleared after every
     * response or error, so a later tab switch or reload counts as a fresh load whose response
     * replaces the list.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    private DrugComplicationsAdapter adapter;
    private List<DrugsComplications> complications;
    /**
     * Drug category sent to the server, "1" or "2", kept in step with selectedTab by clickedView.
     */
    String category = "1";

    @Override
    public void setupViews() {
        title.setText(R.string.medicine_management);

        adapter = new DrugComplicationsAdapter(this);
        listView.setAdapter(adapter);
        listView.setDoRefreshOnUIChanged(false);

        // The diabetes profile must already be in the cache, or this dereference fails. The
        // patientId read here is reused by every later request from this screen.
        patientId = dataStore.getObject(this, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class).patient_id;

        // Initial load: offset is still 0 and category is "1", so this fetches the first page of
        // the medicine tab.
        loadingDialog.show();
        apiService.fetchDrugsByType(patientId, category, String.valueOf(offset), String.valueOf(pageSize));

        listView.setOnRefreshListener(new Pull2RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from the first page, and because loadingMore is
                // false the response replaces the adapter contents.
                offset = 0;
                refreshing = true;
                loadingMore = false;
                apiService.fetchDrugsByType(patientId, category, String.valueOf(offset), String.valueOf(pageSize));
            }
        });

        listView.setOnLoadListener(new Pull2RefreshListView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                refreshing = false;
                loadingMore = true;
                // Continues from the cursor of the last page. Because loadingMore is true, the
                // response is appended to the adapter.
                offset = nextCursor;
                apiService.fetchDrugsByType(patientId, category, String.valueOf(offset), String.valueOf(pageSize));
            }
        });

    }

    /**
     * Runs on the UI thread for each drug list response. For a non-empty list it stores the next
     * cursor and keeps load more enabled only for a full page: with pageSize 20, a 12-item page
     * disables it and a 20-item page keeps it. Any exception while updating the views is reported
     * and swallowed.
     */
    @UiThread
    public void onEvent(DrugsComplicationsEvent event) {
        loadingDialog.dismiss();
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        try {
            complications = event.list;
            // An empty or missing list leaves nextCursor and the load-more setting as they were. It
            // shows the no-record text unless it answers a load more.
            if (complications != null && complications.size() != 0) {
                noRecordText.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                nextCursor = event.next_cursor;
                listView.setCanLoadMore(true);
                if (complications != null && complications.size() < pageSize) {
                    listView.setCanLoadMore(false);
                }
                // A load-more response is appended; any other response replaces the adapter contents.
                if (!loadingMore) {
                    adapter.clear();
                }
                adapter.addItems(complications);
                // finish the pull-to-refresh or load-more state of the list
                if (refreshing) {
                    listView.onRefreshComplete();
                } else if (loadingMore) {
                    listView.onLoadComplete();
                }
            } else if (loadingMore) {
                listView.onLoadComplete();
            } else {
                if (refreshing) {
                    listView.onRefreshComplete();
                }
                noRecordText.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ErrorUtility.report(e);
        }
        // Cleared outside the try, so an update that throws still leaves the screen ready for the
        // next request.
        refreshing = false;
        loadingMore = false;

    }

    /**
     * Closes the screen with a slide-out animation.
     */
    @Click(R.id.left_part)
    public void onBackClicked() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Handles the two tab headers and the change button. Both tabs restyle the headers, reset the
     * divider and reattach the same adapter. The change button opens the drug picker for whichever
     * tab is visible.
     */
    @Click({R.id.medicine_layout, R.id.insulin_layout, R.id.change_medicine})
    public void clickedView(View view) {
        switch (view.getId()) {
            case R.id.medicine_layout:
                category = "1";
                medicineText.setTextColor(getResources().getColor(R.color.blue));
                insulinText.setTextColor(getResources().getColor(R.color.black));
                medicineLine.setVisibility(View.VISIBLE);
                insulinLine.setVisibility(View.INVISIBLE);
                listView.setDivider(getResources().getDrawable(R.drawable.line_horizontal));
                listView.setDividerHeight(5);
                listView.setAdapter(adapter);
                // Re-tapping the current tab only restyles it. A request is sent only when the tab
                // actually changes, and it starts from the first page.
                if (selectedTab != 0) {
                    offset = 0;
                    apiService.fetchDrugsByType(patientId, category, String.valueOf(offset), String.valueOf(pageSize));
                    selectedTab = 0;
                }
                break;
            case R.id.insulin_layout:
                category = "2";
                medicineText.setTextColor(getResources().getColor(R.color.black));
                insulinText.setTextColor(getResources().getColor(R.color.blue));
                medicineLine.setVisibility(View.INVISIBLE);
                insulinLine.setVisibility(View.VISIBLE);
                listView.setDivider(getResources().getDrawable(R.drawable.line_horizontal));
                listView.setDividerHeight(5);
                listView.setAdapter(adapter);
                if (selectedTab != 1) {
                    offset = 0;
                    apiService.fetchDrugsByType(patientId, category, String.valueOf(offset), String.valueOf(pageSize));
                    selectedTab = 1;
                }
                break;
            case R.id.change_medicine:
                Intent intent = new Intent();
                intent.setClass(this, SelectMedicineActivity_.class);
                intent.putExtra("flag", 1);
                // The request code and drug_category_id both follow the tab, 1 for the medicine
                // tab and 2 for the insulin tab, so the matching result handler below is called.
                if (selectedTab == 0) {
                    intent.putExtra("title", getResources().getString(R.string.select_eat_medicine));
                    intent.putExtra("drug_category_id", "1");
                    startActivityForResult(intent, 1);
                } else {
                    intent.putExtra("title", getResources().getString(R.string.select_inject_medicine));
                    intent.putExtra("drug_category_id", "2");
                    startActivityForResult(intent, 2);
                }
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    /**
     * Runs on any result from the medicine picker, whether or not data came back, and reloads
     * category "1" at the current offset. Because neither request flag is set, the response
     * replaces the list.
     */
    @OnActivityResult(1)
    void onEatMedicineResult(int state, Intent data) {
        loadingDialog.show();
        apiService.fetchDrugsByType(patientId, "1", String.valueOf(offset), String.valueOf(pageSize));
    }

    /**
     * Same reload for the insulin picker, using category "2".
     */
    @OnActivityResult(2)
    void onInjectMedicineResult(int state, Intent data) {
        loadingDialog.show();
        apiService.fetchDrugsByType(patientId, "2", String.valueOf(offset), String.valueOf(pageSize));
    }

    /**
     * Codes 128 and 129 on a first load, tab switch or reload swap the list for the error view,
     * and its refresh icon repeats the request with the current category and offset. Any other
     * error, or any error during pull-to-refresh or load more, ends both list animations, clears
     * the flags and falls back to the inherited handler.
     */
    @Override
    @UiThread
    public void onEvent(ErrorMessage e) {
        loadingDialog.dismiss();
        // these error codes replace the list with the full-screen error view
        if (!refreshing && !loadingMore && (e.error == 128 || e.error == 129)) {
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_error_info)).setText(e.desc);
            ((ImageView) findViewById(R.id.igv_error_refresh)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry leaves the error view up; the next drug list response hides it and
                    // shows the list again.
                    loadingDialog.show();
                    apiService.fetchDrugsByType(patientId, category, String.valueOf(offset), String.valueOf(pageSize));
                }
            });
        } else {
            listView.onRefreshComplete();
            listView.onLoadComplete();
            refreshing = false;
            loadingMore = false;
            super.onEvent(e);
        }

    }

}
