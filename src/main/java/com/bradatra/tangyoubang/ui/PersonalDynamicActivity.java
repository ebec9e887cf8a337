/*
 * Shows a paged news feed for one actor, either the signed-in user or another user. setupViews
 * builds the title, sets up the pull-to-refresh list and asks for the first page; onRefresh asks
 * for the first page again and onLoadMore asks for the page at nextCursor. Each request sets a
 * flag first, and onEvent(NewsFeedsEvent) uses the refreshing and loadingMore flags to choose
 * between replacing and appending the adapter's feeds. Tapping a feed opens a screen chosen by its
 * verb, and error codes 128 and 129 on the initial load swap the list for an error view with a
 * retry button.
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
import com.bradatra.tangyoubang.adapter.NewsFeedAdapter;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_personal_dynamic)
public class PersonalDynamicActivity extends BaseActivity implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

    /**
     * From the "actor_id" extra; when it is null no feed request is sent. Comparing it with the
     * stored actor id decides between the user's own feed and a filtered feed.
     */
    String actorId;

    /**
     * Used as the page size of every feed request, so each page asks for 10 items.
     */
    int pageSize = 10;

    @ViewById(R.id.refresh_list_view)
    Pull2RefreshListView refreshListView;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    @ViewById(R.id.right_part)
    ImageView rightPart;

    @ViewById(R.id.left_part)
    ImageView leftPart;

    private NewsFeedAdapter adapter;

    /**
     * Set by onRefresh and cleared when the response or an error arrives, so the next
     * NewsFeedsEvent replaces the list instead of appending.
     */
    private boolean refreshing = false;

    /**
     * Set by onLoadMore and cleared the same way; when neither flag is set, a response is handled
     * as an initial load.
     */
    private boolean loadingMore = false;

    /**
     * Copied from each response's next_cursor and sent by the next onLoadMore.
     */
    private int nextCursor;

    private int totalNumber;

    @Override
    public void setupViews() {
        actorId = getIntent().getStringExtra("actor_id");
        String displayName = getIntent().getStringExtra("display_name");
        leftPart.setVisibility(View.VISIBLE);
        // The user's own feed gets a fixed title; other names longer than 10 characters are cut,
        // e.g. a 12-character name becomes its first 10 characters plus "...动态".
        if(actorId != null && actorId.equals(app.settingsPrefs.getActorId().get())){
            titleView.setText("我的动态");
        }else if(displayName.length() > 10 ){

            titleView.setText(new StringBuilder(displayName.substring(0, 10)).append("...").append("动态").toString());
        }else{
            titleView.setText(new StringBuilder(displayName).append("动态").toString());
        }

        // Both refresh and load-more are turned on, and auto load-more lets the list call
        // onLoadMore without a manual pull.
        refreshListView.setDoRefreshOnUIChanged(false);
        refreshListView.setAutoLoadMore(true);
        refreshListView.setCanLoadMore(true);
        refreshListView.setCanRefresh(true);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLoadListener(this);

        adapter = new NewsFeedAdapter(this);

        refreshListView.setAdapter(adapter);

        // The user's own id loads recent feeds; any other id goes through Integer.parseInt, so a
        // non-numeric actorId throws NumberFormatException. Neither flag is set, so the response
        // takes the initial-load branch.
        if(actorId != null){
            if(actorId.equals(app.settingsPrefs.getActorId().get())){
                /**
                 * 自己
                 */
                apiService.loadRecentNewsFeeds(0, pageSize);
            }else{
                /**
                 * 他人
                 */
                apiService.loadNewsFeedsFiltered(Integer.parseInt(actorId), 0, pageSize);
            }
        }
    }

    @Click(R.id.left_part)
    public void onBackClicked() {
        this.finish();
        // Called after finish so the exit uses the push-left animation instead of the default.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 条目点击事件
     */
    @ItemClick(R.id.refresh_list_view)
    public void onFeedClicked(NewsFeed feed) {
        // A null item is ignored; verbs 7, 13, 6, 18 and 9 each open a screen, and any other verb
        // does nothing.
        if (feed != null) {
            Intent intent = null;
            if (feed.verb == 7) {
                intent = new Intent(this, TopicDetailsActivity_.class);
                // 帖子ID
                intent.putExtra("topic_id", feed.topic.topic_id);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            } else if (feed.verb == 13) {
                intent = new Intent(this, CircleActivity_.class);
                intent.putExtra("group", feed.group);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            } else if (feed.verb == 6) {
                intent = new Intent(this, AccusedSugarResultActivity_.class);
                intent.putExtra("source", "fitness");
                // Source and source id are fixed values here; only actor_id comes from this
                // screen.
                intent.putExtra("source_id", "1");
                intent.putExtra("actor_id", actorId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            } else if (feed.verb == 18) {
                if (feed.like != null) {
                    // Only a "topic" like builds an Intent; "article", "question" and other types
                    // leave it null, so the check below skips starting anything.
                    if (feed.like.like_item_type.equals("topic")) {
                        intent = new Intent(this, TopicDetailsActivity_.class);
                        intent.putExtra("topic_id", feed.like.like_item.topic_id);
                    } else if (feed.like.like_item_type.equals("article")) {
                    } else if (feed.like.like_item_type.equals("question")) {
                    }
                    // only topic likes have a target screen
                    if (intent != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in,
                                R.anim.push_right_out);
                    }
                }
            } else if (feed.verb == 9) {
                // Unlike verb 7, this reads the ids from feed.post and also passes post_id.
                intent = new Intent(this, TopicDetailsActivity_.class);
                // 帖子ID
                intent.putExtra("topic_id", feed.post.topic_id);

                // 回复ID
                intent.putExtra("post_id", feed.post.post_id);

                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }

        }
    }

    @Override
    public void onRefresh() {
        // Set before the request so the response clears and refills the adapter; the request
        // itself is always page 0.
        refreshing = true;
        if(actorId != null){
            if(actorId.equals(app.settingsPrefs.getActorId().get())){
                /**
                 * 自己
                 */
                apiService.loadRecentNewsFeeds(0, pageSize);
            }else{
                /**
                 * 他人
                 */
                apiService.loadNewsFeedsFiltered(Integer.parseInt(actorId), 0, pageSize);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Requests from nextCursor, e.g. after a response with next_cursor 20 this asks for (20,
        // 10), and the result is appended.
        if(actorId != null){
            if(actorId.equals(app.settingsPrefs.getActorId().get())){
                /**
                 * 自己
                 */
                apiService.loadRecentNewsFeeds(nextCursor, pageSize);
            }else{
                /**
                 * 他人
                 */
                apiService.loadNewsFeedsFiltered(Integer.parseInt(actorId), nextCursor, pageSize);
            }
        }
    }

    @UiThread
    public void onEvent(NewsFeedsEvent event) {
        // Every feed response dismisses the loading dialog and shows the list, which also hides an
        // error view left from an earlier failure.
        loadingDialog.dismiss();

        errorView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);

        // Updated on every response, so a refresh resets paging to the cursor of the first page.
        nextCursor = event.next_cursor;
        totalNumber = event.total_number;

        if (refreshing) {
            refreshing = false;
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
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage error) {
        loadingDialog.dismiss();

        // Codes 128 and 129 replace the list with the error view only on the initial load. During
        // a refresh or load-more the list stays, both completion calls are made, and the base handler
        // reports the error.
        if (!refreshing && !loadingMore
                && (error.error == 128 || error.error == 129)) {
            refreshListView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);

            // The error text and retry image are looked up on each such error, and the retry
            // listener is set again each time.
            TextView errorTipView = (TextView) findViewById(R.id.tv_error_info);
            errorTipView.setText(error.desc);

            ImageView errorImage = (ImageView) findViewById(R.id.igv_error_refresh);
            errorImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The retry sets neither flag and always asks for page 0, so a success takes
                    // the initial-load branch and hides the error view.
                    if(actorId.equals(app.settingsPrefs.getActorId().get())){
                        apiService.loadRecentNewsFeeds(0, pageSize);
                    }else{
                        apiService.loadNewsFeedsFiltered(Integer.parseInt(actorId), 0, pageSize);
                    }
                }
            });
        } else {
            // Both flags are cleared so the next response is not mistaken for a refresh or
            // load-more, and both completion calls stop whichever indicator is showing.
            refreshing = false;
            loadingMore = false;
            refreshListView.onRefreshComplete();
            refreshListView.onLoadComplete();
            super.onEvent(error);
        }
    }
}
