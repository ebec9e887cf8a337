/*
 * Shows the articles of one column for one patient; both ids and the screen title come from the
 * starting intent. setupViews shows the loading dialog, requests the first page, and sets up a
 * list that refreshes on pull and loads more automatically through the two listener classes. Each
 * ArticleListEvent stores the cursors, then replaces the rows when isRefreshing is set and appends
 * them otherwise. Tapping an article opens the detail screen with that article's data.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.PushArticlesAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ArticleListEvent;
import com.bradatra.tangyoubang.model.protocol.Article;
import com.bradatra.tangyoubang.model.protocol.PushArticles;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyou_category)
public class TangYouCategoryActivity extends BaseActivity {

    @ViewById
    TextView titleView;

    @ViewById
    ImageView leftPartView;

    @ViewById
    Pull2RefreshListView listView;

    private PushArticlesAdapter adapter;

    private List<PushArticles> articles;

    String columnId;

    String patientId;

    /**
     * Cursor and page size are kept as strings because fetchArticleList takes them that way; the
     * first request asks for 20 items from "0".
     */
    String startCursor = "0";
    String pageSize = "20";
    /**
     * Cursor from the latest ArticleListEvent.
     */
    int nextCursor;
    private int previousCursor;
    /**
     * Starts false, so the very first page is appended to the empty adapter instead of replacing
     * it.
     */
    boolean isRefreshing;

    private String title;

    @Override
    public void setupViews() {
        Intent intent = getIntent();
        if (intent != null) {
            columnId = intent.getStringExtra("column_id");
            patientId = intent.getStringExtra("patient_id");
            title = intent.getStringExtra("title");
        }
        titleView.setText(title);
        // The dialog is shown before the request and dismissed by the next ArticleListEvent.
        loadingDialog.show();
        apiService.fetchArticleList(columnId, "0", patientId, startCursor, pageSize);
        adapter = new PushArticlesAdapter(this);
        listView.setAdapter(adapter);
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setOnRefreshListener(new TangYouCategoryRefreshListener(this));
        listView.setOnLoadListener(new TangYouCategoryLoadMoreListener(this));
    }

    @UiThread
    public void onEvent(ArticleListEvent event) {
        loadingDialog.dismiss();
        try {
            nextCursor = event.next_cursor;
            previousCursor = event.previous_cursor;
            articles = event.list;
            
            if (isRefreshing) {
                isRefreshing = false;
                adapter.clearPushArticles();
                adapter.addPushArticles(articles);
                listView.onRefreshComplete();
            } else {
                adapter.addPushArticles(articles);
                listView.onLoadComplete();
            }
        } catch (Exception e) {
            // A null list or a failing adapter call is reported, which leaves the dialog dismissed
            // and the rows unchanged.
            ErrorUtility.report(e);
        }

    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Receives the clicked list item as an Article.
     */
    @ItemClick(R.id.artcleList)
    public void onArticleClick(Article article) {
        Intent intent = new Intent(TangYouCategoryActivity.this,
                TangYouCategoryDetailActivity_.class);
        intent.putExtra("html_url", article.html_url);
        intent.putExtra("img_url", article.image1_url);
        // "title" carries this screen's column title, and the article's own title goes under
        // "content".
        intent.putExtra("title", title);
        intent.putExtra("content", article.title);
        intent.putExtra("article_id", article.article_id);
        intent.putExtra("is_favorite", article.is_favorite);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
