/*
 * Shows one article in a WebView and lets the user favorite, unfavorite or share it. setupViews
 * reads the article's fields from the launching intent, sets the title and bottom bar, requests
 * the current favorite status and loads the page. The favorite flag starts from the is_favorite
 * extra and is then set by each reply: FavoriteStatus sets it from the server, AddFavoriteEvent to
 * true, the Integer event to false, while ErrorMessage leaves it alone. click picks add or delete
 * from that flag, and shareClick passes the stored URL, image, title and content to the chosen
 * share activity.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.FavoriteStatus;
import com.bradatra.tangyoubang.util.SingletonBean;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyou_category_detail)
public class TangYouCategoryDetailActivity extends BaseActivity {
	@ViewById
	TextView titleView;
	@ViewById
	ImageView leftPartImage;
	@ViewById
	ImageButton collectionButton;
	@ViewById
	ImageButton shareButton;
	@ViewById
	LinearLayout shareLayout;
	@ViewById
	WebView webView;
	@ViewById
	LinearLayout bottomLayout;

	/**
	 * True while the share panel is open; flipped by the share button and forced false by the
	 * collection button.
	 */
	private boolean shareVisible;
	private String htmlUrl;
	private String imageUrl;
	private String title;
	private String content;
	private String articleId;
	/**
	 * Decides whether the collection button adds or deletes; each result handler updates it
	 * together with the button image.
	 */
	private boolean favorite = false;
	@Bean
	SingletonBean favoriteManager;
	/**
	 * 0, also the default when the extra is missing as from TangYouCategoryOtherActivity, shows
	 * the bottom bar and fetches favorite status; 1 hides the bar; any other value does neither.
	 */
	private int type;
	private String displayTitle;

	@Override
	public void setupViews() {
		Intent intent = getIntent();
		if (intent != null) {
			htmlUrl = intent.getStringExtra("html_url");
			imageUrl = intent.getStringExtra("img_url");
			title = intent.getStringExtra("title");
			content = intent.getStringExtra("content");
			articleId = intent.getStringExtra("article_id");
			favorite = intent.getBooleanExtra("is_favorite", false);
			type = intent.getIntExtra("type", 0);
			// title and displayTitle both come from the title extra; displayTitle goes to the
			// header, title to the share screens.
			displayTitle = intent.getStringExtra("title");
		}

		if (type == 1) {
			bottomLayout.setVisibility(View.GONE);
		} else if (type == 0) {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		titleView.setText(displayTitle);

		if (type == 0) {
			// The reply arrives later as a FavoriteStatus event, which sets the flag and the
			// collection image.
			apiService.fetchFavoriteStatus(articleId, "-1", "article");
		}

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(htmlUrl);
	}

	//文章收藏结果接收
	@UiThread
	public void onEvent(FavoriteStatus favoriteStatus) {
		// The status reply overrides the state taken from the extra, in both directions.
		if (favoriteStatus.is_favorited) {
			favorite = true;
			collectionButton.setImageResource(R.drawable.collection_true);
		} else {
			favorite = false;
			collectionButton.setImageResource(R.drawable.collection_false);
		}
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	//取消文章收藏结果接收
	@UiThread
	public void onEvent(Integer favoriteErrorMessage) {
		// Any Integer value counts as a finished unfavorite: the flag drops to false and the
		// dialog shown in click is closed.
		favorite = false;
		loadingDialog.dismiss();
		Toast.makeText(this, "取消成功", Toast.LENGTH_LONG).show();
		collectionButton.setImageResource(R.drawable.collection_false);
	}

	@Click({ R.id.collection_img, R.id.share_img })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.collection_img:
			// The dialog stays up until AddFavoriteEvent, the Integer event or ErrorMessage
			// dismisses it.
			loadingDialog.show();
			// Starting a favorite request also closes the share panel and restores the share
			// button's blue image and white background.
			shareVisible = false;
			shareLayout.setVisibility(View.GONE);
			shareButton.setImageResource(R.drawable.share_blue);
			shareButton.setBackgroundResource(R.color.white);
			// Example: opened with is_favorite true and no status reply yet, a tap sends
			// deleteFavorite.
			if (!favorite) {//收藏
				apiService.addFavorite("article", null, null, articleId, null);
			} else {//取消收藏
				apiService.deleteFavorite("article", null, articleId, null);
			}
			break;
		case R.id.share_img:
			shareVisible = !shareVisible;
			if (shareVisible) {
				shareLayout.setVisibility(View.VISIBLE);
				shareButton.setImageResource(R.drawable.share_gray);
				shareButton.setBackgroundResource(R.color.background_gray);
			} else {
				shareLayout.setVisibility(View.GONE);
				shareButton.setImageResource(R.drawable.share_blue);
				shareButton.setBackgroundResource(R.color.white);
			}
			break;
		default:
			break;
		}
	}

	@Click({ R.id.sina_img, R.id.pengyou_img, R.id.weixin_img, R.id.qq_img })
	public void shareClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.sina_img://新浪微博分享
			intent = new Intent(this, WBShareActivity.class);
			intent.putExtra("img_url", imageUrl);
			intent.putExtra("html_url", htmlUrl);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			break;
		case R.id.pengyou_img:
			intent = new Intent(this, WXShareActivity_.class);
			intent.putExtra("img_url", imageUrl);
			intent.putExtra("html_url", htmlUrl);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			// whitchShare tells WXShareActivity_ which of the two buttons, pengyou (0) or weixin
			// (1), opened it.
			intent.putExtra("whitchShare", 0);
			break;
		case R.id.weixin_img:
			intent = new Intent(this, WXShareActivity_.class);
			intent.putExtra("img_url", imageUrl);
			intent.putExtra("html_url", htmlUrl);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("whitchShare", 1);
			break;
		case R.id.qq_img:
			intent = new Intent(this, QQShareActivity.class);
			intent.putExtra("img_url", imageUrl);
			intent.putExtra("html_url", htmlUrl);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage errorMessage) {
		// Only the dialog and a toast of errorMessage.desc change; favorite and the button image
		// keep their values, so the toggle can be tried again.
		loadingDialog.dismiss();
		Toast.makeText(this, errorMessage.desc, Toast.LENGTH_LONG).show();
	}

	//文章收藏结果接收
	@UiThread
	public void onEvent(AddFavoriteEvent addFavoriteEvent) {
		favorite = true;
		loadingDialog.dismiss();
		Toast.makeText(this, "收藏成功", Toast.LENGTH_LONG).show();
		collectionButton.setImageResource(R.drawable.collection_true);
	}
}
