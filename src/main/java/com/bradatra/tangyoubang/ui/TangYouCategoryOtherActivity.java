/*
 * Lists the articles of one column and category with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped article. setupViews reads the column, category and title from the
 * intent, requests the first page and installs an ArticleAdapter on the list. Each
 * ArticleList2Event either replaces the adapter's rows when refreshing is set or appends to them,
 * and the page length decides whether more can be loaded.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListViewShowNoDataView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.ArticleAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ArticleList2Event;
import com.bradatra.tangyoubang.model.protocol.Article;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyou_category_other)
public class TangYouCategoryOtherActivity extends BaseActivity {

	@ViewById Pull2RefreshListViewShowNoDataView listView;
	@ViewById ImageView leftPartImage;
	@ViewById TextView titleView;

	private ArticleAdapter adapter;
	private List<Article> articles;

	String columnId;
	String categoryId;
	int nextCursor;
	private String title;
	/**
	 * Selects replace versus append in onEvent, which clears it once a refresh has been applied.
	 */
	boolean refreshing;

	private int offset = 0; // first page
	int pageSize = 20;

	@Override
	public void setupViews() {
		Intent intent = getIntent();
		if (intent != null) {
			columnId = intent.getStringExtra("column_id");
			categoryId = intent.getStringExtra("category_id");
			title = intent.getStringExtra("title");
		}

		titleView.setText(title);

		loadingDialog.show();

		// The request goes out before the adapter exists; the reply is posted to the main thread
		// and cannot run until setupViews returns, so adapter is set by then.
		apiService.fetchArticles(columnId, categoryId, offset, pageSize);

		adapter = new ArticleAdapter(this);
		listView.setAdapter(adapter);
		listView.setAutoLoadMore(true);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setOnRefreshListener(new TangYouCategoryOtherRefreshListener(this));
		listView.setOnLoadListener(new TangYouCategoryOtherLoadMoreListener(this));
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	//文章列表情况
	@UiThread
	public void onEvent(ArticleList2Event event) {
		loadingDialog.dismiss();
		try {
			nextCursor = event.next_cursor;
			this.articles = event.list;
			// A short page ends paging: 13 rows is less than 20 and disables load-more, while
			// exactly 20 keeps it on.
			if (event.list.size() < pageSize) {
				listView.setCanLoadMore(false);
			} else {
				listView.setCanLoadMore(true);
			}
			// refreshing starts false, so the first page is appended to the empty adapter and
			// closed with onLoadMoreComplete.
			if (refreshing) {
				refreshing = false;
				adapter.clearArticles();
				adapter.addArticles(this.articles);
				listView.onRefreshComplete();
			} else {
				adapter.addArticles(this.articles);
				listView.onLoadMoreComplete();
			}

		} catch (Exception ex) {
			// Any exception in the block, such as a null event.list, is reported instead of
			// thrown; the loading dialog was already dismissed above.
			ErrorUtility.report(ex);
		}
	}

	//Item被点击事件
	@ItemClick(R.id.list)
	public void onItemClick(Article article) {
		Intent intent = new Intent(this, TangYouCategoryDetailActivity_.class);
		intent.putExtra("html_url", article.html_url);
		intent.putExtra("img_url", article.image1_url);
		// The list title goes out as title and the article's own title as content; no type extra
		// is sent, so the detail screen treats it as type 0.
		intent.putExtra("title", title);
		intent.putExtra("content", article.title);
		intent.putExtra("article_id", article.article_id);
		intent.putExtra("is_favorite", article.is_favorite);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
