/*
 * Shows the user's favorites in one pull-to-refresh list under four tabs: article, doctor,
 * question and topic. Each tab has its own adapter, and currentTab (0 to 3) and currentType track
 * which one is shown. A tab click swaps the adapter and divider and fetches that type only when it
 * was not already selected. Responses arrive as FavoritesEvent for article, doctor and topic or as
 * FavoritesQuestionEvent for questions. The refreshing and loadingMore flags decide whether rows
 * are replaced or appended and which list gesture is completed.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.ArticleFavoriteAdapter;
import com.bradatra.tangyoubang.adapter.DoctorFavoriteAdapter;
import com.bradatra.tangyoubang.adapter.QuestionFavoriteAdapter;
import com.bradatra.tangyoubang.adapter.TopicFavoriteAdapter;
import com.bradatra.tangyoubang.model.FavoritesEvent;
import com.bradatra.tangyoubang.model.FavoritesQuestionEvent;
import com.bradatra.tangyoubang.model.protocol.Favorite;
import com.bradatra.tangyoubang.model.protocol.FavoriteQuestion;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 我的收藏
 *
 */
@EActivity(R.layout.activity_my_collection)
public class MyCollectionActivity extends BaseActivity {

	@ViewById
	TextView title;
	@ViewById
	ImageView backButton;
	@ViewById
	ImageView editButton;

	@ViewById
	TextView cancelText;
	@ViewById
	Pull2RefreshListView listView;

	@ViewById
	LinearLayout articleTab;
	@ViewById
	LinearLayout doctorTab;
	@ViewById
	LinearLayout questionTab;
	@ViewById
	LinearLayout topicTab;

	@ViewById
	TextView articleTabLabel;
	@ViewById
	TextView doctorTabLabel;
	@ViewById
	TextView questionTabLabel;
	@ViewById
	TextView topicTabLabel;

	@ViewById
	ImageView articleTabIcon;
	@ViewById
	ImageView doctorTabIcon;
	@ViewById
	ImageView questionTabIcon;
	@ViewById
	ImageView topicTabIcon;

	private ArticleFavoriteAdapter articleAdapter;
	private DoctorFavoriteAdapter doctorAdapter;
	private QuestionFavoriteAdapter questionAdapter;
	private TopicFavoriteAdapter topicAdapter;

	private List<Favorite> favorites;
	private List<FavoriteQuestion> questions;
	/**
	 * Every request sends cursor; nextCursor stores the value from the latest response.
	 */
	int cursor;
	int nextCursor;

	int pageSize = 20;
	/**
	 * 0 is article, 1 doctor, 2 question, 3 topic; it starts at 0 to match the article adapter set
	 * up first.
	 */
	int currentTab;
	/**
	 * Starts true, so the first response is treated as a refresh and ends with onRefreshComplete.
	 */
	boolean refreshing = true;
	boolean loadingMore;
	/**
	 * Selects the request type and the adapter whose edit mode the edit buttons toggle.
	 */
	String currentType = "article";

	@Override
	public void setupViews() {

		app.favoritesById.clear();
		app.favoritesByTag.clear();
		app.favoritesByUser.clear();

		title.setText(R.string.my_collection);
		editButton.setVisibility(View.VISIBLE);
		editButton.setImageResource(R.drawable.edit_icon);

		// All four adapters are given the same loadCallback.
		articleAdapter = new ArticleFavoriteAdapter(this, loadCallback);
		doctorAdapter = new DoctorFavoriteAdapter(this, loadCallback);
		questionAdapter = new QuestionFavoriteAdapter(this, loadCallback);
		topicAdapter = new TopicFavoriteAdapter(this, loadCallback);
		
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		// Unlike the attention list, this list loads more automatically when scrolled.
		listView.setAutoLoadMore(true);

		listView.setAdapter(articleAdapter);

		articleTab.setSelected(true);
		// The initial request matches the selected article tab and currentTab 0.
		apiService.fetchFavorites("article",
				String.valueOf(cursor), String.valueOf(pageSize), false);

		listView.setOnRefreshListener(new MyCollectionRefreshListener(this));
		listView.setOnLoadListener(new MyCollectionLoadMoreListener(this));
	}

	/**
	 * Passed to the adapters; its implementation is MyCollectionTypeListener.
	 */
	public interface LoadCallback{
		public void load(String type,String cursor,String count);
	}
	
	/**
	 * Field initializers run during construction, so this is set before setupViews builds the
	 * adapters.
	 */
	private LoadCallback loadCallback = new MyCollectionTypeListener(this);
	
	@UiThread
	public void onEvent(Integer index) {
		// The index is not used; the current type is fetched again from cursor, with questions
		// going through their own request.
		if (currentType.equals("question"))
			apiService.fetchFavoriteQuestions(currentType,
					String.valueOf(cursor), String.valueOf(pageSize));
		else
			apiService.fetchFavorites(currentType,
					String.valueOf(cursor), String.valueOf(pageSize), true);
	}

	@UiThread
	public void onEvent(FavoritesEvent event) {
		favorites = event.list;
		nextCursor = event.next_cursor;

		// A page shorter than pageSize ends paging. For example, 12 of 20 turns load-more off.
		// A full page turns it back on.
		listView.setCanLoadMore(favorites.size() >= pageSize);

		// Only tabs 0, 1 and 3 read FavoritesEvent; if one arrives while tab 2 is shown, no
		// adapter changes, but the gesture below is still completed.
		if (currentTab == 0) {
			// Edit mode is switched off in every branch; refresh and plain load replace rows,
			// load-more appends them.
			if (refreshing) {
				articleAdapter.setEditMode(false);
				articleAdapter.clearFavorites();
				articleAdapter.addFavorites(favorites);
			} else if (loadingMore) {
				articleAdapter.setEditMode(false);
				articleAdapter.addFavorites(favorites);
			} else {
				articleAdapter.setEditMode(false);
				articleAdapter.clearFavorites();
				articleAdapter.addFavorites(favorites);
			}
		} else if (currentTab == 1) {
			if (refreshing) {
				doctorAdapter.setEditMode(false);
				doctorAdapter.clearFavorites();
				doctorAdapter.addFavorites(favorites);
			} else if (loadingMore) {
				doctorAdapter.setEditMode(false);
				doctorAdapter.addFavorites(favorites);
			} else {
				doctorAdapter.setEditMode(false);
				doctorAdapter.clearFavorites();
				doctorAdapter.addFavorites(favorites);
			}
		} else if (currentTab == 3) {
			if (refreshing) {
				topicAdapter.setEditMode(false);
				topicAdapter.clearFavorites();
				topicAdapter.addFavorites(favorites);
			} else if (loadingMore) {
				topicAdapter.setEditMode(false);
				topicAdapter.addFavorites(favorites);
			} else {
				topicAdapter.setEditMode(false);
				topicAdapter.clearFavorites();
				topicAdapter.addFavorites(favorites);
			}
		}
		// Flags are cleared after the adapter update; if both are set, only refreshing is cleared.
		if (refreshing) {
			refreshing = false;
			listView.onRefreshComplete();
		} else if (loadingMore) {
			loadingMore = false;
			listView.onLoadComplete();
		}

		// Leaves the edit UI: the cancel label is hidden and the edit icon shown again.
		cancelText.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
	}

	@UiThread
	public void onEvent(FavoritesQuestionEvent event) {
		questions = event.list;
		nextCursor = event.next_cursor;

		// Same page-size rule as for FavoritesEvent.
		listView.setCanLoadMore(questions.size() >= pageSize);

		if (refreshing) {
			questionAdapter.setEditMode(false);
			questionAdapter.clearQuestions();
			questionAdapter.addQuestions(questions);
		} else if (loadingMore) {
			questionAdapter.setEditMode(false);
			questionAdapter.addQuestions(questions);
		} else {
			questionAdapter.setEditMode(false);
			questionAdapter.clearQuestions();
			questionAdapter.addQuestions(questions);
		}
		if (refreshing) {
			refreshing = false;
			listView.onRefreshComplete();
		} else if (loadingMore) {
			loadingMore = false;
			listView.onLoadComplete();
		}
		cancelText.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
	}

	@Click(R.id.left_part)
	public void onBackClicked() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Click({ R.id.right_part, R.id.right_text_part, R.id.article_layout,
			R.id.doctor_layout, R.id.topic_layout, R.id.question_layout })
	public void clickedView(View view) {
		switch (view.getId()) {
		case R.id.right_part:
			// Enters edit mode: hides the edit icon, toggles edit mode on the current type's
			// adapter and shows the cancel label.
			editButton.setVisibility(View.GONE);
			
			if ("article".equals(currentType))
				articleAdapter.setEditMode(!articleAdapter.isEditMode());
			else if ("doctor".equals(currentType))
				doctorAdapter.setEditMode(!doctorAdapter.isEditMode());
			else if ("question".equals(currentType))
				questionAdapter.setEditMode(!questionAdapter.isEditMode());
			else if ("topic".equals(currentType))
				topicAdapter.setEditMode(!topicAdapter.isEditMode());
			
			cancelText.setText("取消");
			cancelText.setVisibility(View.VISIBLE);
			break;
		case R.id.right_text_part:
			// The cancel label toggles edit mode again and restores the edit icon.
			if ("article".equals(currentType))
				articleAdapter.setEditMode(!articleAdapter.isEditMode());
			else if ("doctor".equals(currentType))
				doctorAdapter.setEditMode(!doctorAdapter.isEditMode());
			else if ("question".equals(currentType))
				questionAdapter.setEditMode(!questionAdapter.isEditMode());
			else if ("topic".equals(currentType))
				topicAdapter.setEditMode(!topicAdapter.isEditMode());

			editButton.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			break;
		case R.id.article_layout:
			currentType = "article";
			editButton.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			listView.setDivider(getResources().getDrawable(R.drawable.line_horizontal));
			listView.setDividerHeight(5);
			
			listView.setAdapter(articleAdapter);
			// Tapping the current tab only rebinds its adapter; no request is sent and the
			// selection is unchanged.
			if (currentTab == 0 || articleTab.isSelected())
				return;

			// The request is sent before currentTab changes, but the response handler runs on the
			// UI thread, so it cannot run until this click handler has returned.
			apiService.fetchFavorites("article",
					String.valueOf(cursor), String.valueOf(pageSize), false);

			currentTab = 0;
			questionTab.setSelected(false);
			topicTab.setSelected(false);
			articleTab.setSelected(true);
			doctorTab.setSelected(false);
			break;
		case R.id.doctor_layout:
			currentType = "doctor";
			editButton.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			listView.setDivider(getResources().getDrawable(R.drawable.line_horizontal));
			listView.setDividerHeight(5);
			
			listView.setAdapter(doctorAdapter);
			if (currentTab == 1 || doctorTab.isSelected())
				return;

			apiService.fetchFavorites("doctor",
					String.valueOf(cursor), String.valueOf(pageSize), false);

			currentTab = 1;
			questionTab.setSelected(false);
			topicTab.setSelected(false);
			articleTab.setSelected(false);
			doctorTab.setSelected(true);
			break;
		case R.id.question_layout:
			currentType = "question";
			editButton.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			// Questions use a transparent divider with height 55 instead of the line divider.
			listView.setDivider(getResources().getDrawable(R.color.transparent));
			listView.setDividerHeight(55);
			
			listView.setAdapter(questionAdapter);
			if (currentTab == 2 || questionTab.isSelected())
				return;
			apiService.fetchFavoriteQuestions("question",
					String.valueOf(cursor), String.valueOf(pageSize));

			currentTab = 2;
			questionTab.setSelected(true);
			topicTab.setSelected(false);
			articleTab.setSelected(false);
			doctorTab.setSelected(false);
			break;
		case R.id.topic_layout:
			currentType = "topic";
			editButton.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.GONE);
			listView.setDivider(getResources().getDrawable(R.drawable.line_horizontal));
			
			listView.setAdapter(topicAdapter);
			if (currentTab == 3 || topicTab.isSelected())
				return;

			apiService.fetchFavorites("topic",
					String.valueOf(cursor), String.valueOf(pageSize), false);

			currentTab = 3;
			topicTab.setSelected(true);
			articleTab.setSelected(false);
			doctorTab.setSelected(false);
			questionTab.setSelected(false);
			break;
		}
	}

	@ItemClick(2131361918)
	public void onItemClicked(int position) {
		Intent intent = null;
		if (currentTab == 0) {
			// Adapters are read at position - 1, so list position 1 maps to adapter item 0.
			Favorite favorite = articleAdapter.getFavorite(position - 1);
			intent = new Intent(this, TangYouCategoryDetailActivity_.class);
			intent.putExtra("html_url", favorite.favorite_item.html_url);
			intent.putExtra("img_url", favorite.favorite_item.image1_url);
			intent.putExtra("title", favorite.favorite_item.title);
			intent.putExtra("content", favorite.favorite_item.short_content);
			intent.putExtra("article_id", favorite.favorite_item.article_id);
			intent.putExtra("is_favorite", favorite.is_favorite);
		} else if (currentTab == 1) {
			Favorite favorite = doctorAdapter.getFavorite(position - 1);
			intent = new Intent(this, DoctorIntroduceActivity_.class);
			// A null doctor_id sends 0; a non-numeric string makes Integer.valueOf throw
			// NumberFormatException.
			intent.putExtra("doctor_id",
					favorite.favorite_item.doctor_id != null ? Integer
							.valueOf(favorite.favorite_item.doctor_id) : 0);
		} else if (currentTab == 2) {
			FavoriteQuestion question = questionAdapter.getQuestion(position - 1);
			intent = new Intent(this, QuestionDetailActivity_.class);
			intent.putExtra("topic_id", question.favorite_item_id);
		} else {
			Favorite favorite = topicAdapter.getFavorite(position - 1);
			intent = new Intent(this, TopicDetailsActivity_.class);
			intent.putExtra("topic_id", favorite.favorite_item.topic_id);
		}
		// Every branch above assigns intent, so it is never null here.
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
