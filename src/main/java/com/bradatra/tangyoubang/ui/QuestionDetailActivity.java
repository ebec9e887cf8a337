/*
 * Shows a question thread with paged answers, pull-to-refresh, a favorite toggle and, for the
 * asker only, a follow-up button. onStart reloads the first page and the favorite status each time
 * the screen becomes visible. Answer pages arrive as QuestionDetailEvent: a refresh clears the
 * list first, and next_cursor both drives the next load and decides whether more can load. The
 * favorite button's tag holds the current state, set by FavoriteStatus, AddFavoriteEvent or an
 * Integer 1 after a delete. ErrorMessage resets both list indicators.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.QuestionDetailAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.FavoriteStatus;
import com.bradatra.tangyoubang.model.QuestionDetailEvent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 问题详情
 */
@EActivity(R.layout.activity_question_details)
public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener, Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

    @ViewById(R.id.left_part)
    ImageView backButton;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.listView)
    Pull2RefreshListView listView;

    @ViewById(R.id.btnAddQuestion)
    Button addQuestionButton;

    @ViewById(R.id.btnFavorite)
    Button favoriteButton;

    private String topicId;
    private QuestionDetailAdapter adapter;
    private String currentUserId;
    /**
     * Last page received. The favorite handler reads its first answer's source_id when adding a
     * favorite.
     */
    private QuestionDetailEvent detailEvent;

    /**
     * offset is reset to 0 before every request and never advanced; paging moves only through
     * nextCursor.
     */
    private int offset = 0;
    private int nextCursor = 0;
    private int pageSize = 20;
    /**
     * Set before a first-page request so that the next response replaces the list instead of
     * appending.
     */
    private boolean refreshing = false;

    @Override
    public void setupViews() {
        backButton.setOnClickListener(this);
        titleView.setText(R.string.my_question_details);
        currentUserId = app.settingsPrefs.getActorId().get();
        adapter = new QuestionDetailAdapter(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setHeaderDividersEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        addQuestionButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the follow-up screen reloads the thread. A
        // missing topic_id closes the screen; a non-numeric one makes Integer.parseInt throw.
        topicId = getIntent().getStringExtra("topic_id");
        if (TextUtils.isEmpty(topicId)) {
            finish();
        } else {
            // This dialog is dismissed by the FavoriteStatus handler, not by the detail handler.
            loadingDialog.show();
            refreshing = true;
            nextCursor = 0;
            offset = 0;
            apiService.fetchQuestionDetail("clinics", "1", Integer.parseInt(topicId), offset, nextCursor, pageSize);
            apiService.fetchFavoriteStatus(topicId, "1", "question");
        }
    }

    @UiThread
    public void onEvent(QuestionDetailEvent event) {
        try {
            if (event != null) {
                this.detailEvent = event;
                // During a refresh the old answers are cleared only once the new page arrives, so
                // the list is not empty while the request is pending.
                if (refreshing) {
                    refreshing = false;
                    adapter.clearAnswers();
                    listView.onRefreshComplete();
                }
                adapter.addAnswers(event.list);
                adapter.notifyDataSetChanged();
                listView.onLoadComplete();

                nextCursor = event.next_cursor;

                // More pages load only while the total exceeds the cursor. For example, total 45
                // with next_cursor 40 keeps loading on, while 45 and 45 turns it off.
                if (event.total_number > event.next_cursor) {
                    listView.setCanLoadMore(true);
                } else {
                    listView.setCanLoadMore(false);
                }
                // The follow-up button is shown only to the question's author. A null
                // currentUserId throws here and is caught and reported below.
                if (currentUserId.equals(detailEvent.question_actor_id)) {
                    addQuestionButton.setVisibility(View.VISIBLE);
                } else {
                    addQuestionButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_part:
                finish();
                break;
            case R.id.btnAddQuestion:
                Intent intent = new Intent(this, AskDoctorActivity_.class);
                intent.putExtra("question_id", topicId);
                startActivity(intent);
                break;
            case R.id.btnFavorite:
                // No tag means the favorite status has not arrived yet, so the click is ignored.
                if (favoriteButton.getTag() == null) {
                    break;
                }
                boolean isFavorited = (Boolean) favoriteButton.getTag();
                if (isFavorited) {
                    loadingDialog.show();
                    apiService.deleteFavorite("question", topicId, null, null);
                } else if (detailEvent != null && detailEvent.list != null && !detailEvent.list.isEmpty()) {
                    loadingDialog.show();
                    apiService.addFavorite("question", detailEvent.list.get(0).source_id, topicId, null, null);
                }
                break;
            default:
                break;
        }
    }

    @UiThread
    public void onEvent(FavoriteStatus event) {
        loadingDialog.dismiss();
        // A null event is treated as not favorited.
        if (event != null && event.is_favorited) {
            favoriteButton.setBackgroundResource(R.drawable.collection_true);
            favoriteButton.setTag(true);
        } else {
            favoriteButton.setBackgroundResource(R.drawable.collection_false);
            favoriteButton.setTag(false);
        }
    }

    @UiThread
    public void onEvent(Integer event) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only the value 1 is acted on; it switches the button to the not-favorited state after a
        // delete.
        if (event != null && event == 1) {
            Toast.makeText(this, "取消收藏!", Toast.LENGTH_SHORT).show();
            favoriteButton.setBackgroundResource(R.drawable.collection_false);
            favoriteButton.setTag(false);
        }
    }

    @UiThread
    public void onEvent(AddFavoriteEvent event) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event != null) {
            Toast.makeText(this, "收藏成功!", Toast.LENGTH_SHORT).show();
            favoriteButton.setBackgroundResource(R.drawable.collection_true);
            favoriteButton.setTag(true);
        }
    }

    // Load the next page
    @Override
    public void onLoadMore() {
        // Requests the page after the stored cursor, and the response is appended because
        // refreshing is false.
        apiService.fetchQuestionDetail("clinics", "1", Integer.parseInt(topicId), offset, nextCursor, pageSize);
    }

    // Reload from the first page
    @Override
    public void onRefresh() {
        // Resets the cursor and flags the refresh so the next QuestionDetailEvent clears the list
        // before adding the first page.
        refreshing = true;
        nextCursor = 0;
        offset = 0;
        apiService.fetchQuestionDetail("clinics", "1", Integer.parseInt(topicId), offset, nextCursor, pageSize);
    }
    @Override
    @UiThread
    public void onEvent(ErrorMessage event) {
        // After the base handling, both list indicators are reset so a failed load or refresh does
        // not leave a spinner running.
        super.onEvent(event);
        listView.onRefreshComplete();
        listView.onLoadComplete();
    }
}
