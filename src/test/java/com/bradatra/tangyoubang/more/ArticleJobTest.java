/*
 * Runs the article screens end to end against the test server. The first test subscribes to two
 * columns and follows the task tab's daily lesson into one column's articles and the daily pushes.
 * It then opens an article, favourites and unfavourites it, and unsubscribes, checking each step
 * on screen and through the server's API. A second test points the API at a port with nothing
 * listening and expects the error view.
 */
package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.TYSpecialColumnActivity_;
import com.bradatra.tangyoubang.ui.TangYouCategoryActivity_;
import com.bradatra.tangyoubang.ui.TangYouCategoryDetailActivity_;
import com.bradatra.tangyoubang.ui.TangYouCategoryOtherActivity_;
import com.bradatra.tangyoubang.ui.TangYouInfoActivity_;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArticleJobTest extends MoreTestCase {

	@Test
	public void subscribeColumnsReadAndFavouriteAnArticle() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		String token = app.settingsPrefs.getAccessToken().get();
		TYSpecialColumnActivity_ columns = openFromMore(main, R.id.layerInfoTake, TYSpecialColumnActivity_.class);
		ListView columnList = columns.findViewById(R.id.list);
		waitFor("columns", () -> items(columnList).getCount() == 2);
		// Row positions start at 1 because position 0 is the pull-to-refresh header.
		for (int position : new int[] {1, 2}) {
			row(columnList, position).findViewById(R.id.status).performClick();
			// The row's subscriber count changing is the sign that the server took the
			// subscription.
			waitFor("subscribed", () -> text(row(columnList, position), R.id.subscription_number).equals("订阅数:1"));
		}

		// the task tab's daily lesson lists the subscribed columns
		main.tabHost.setCurrentTab(0);
		// The entry is found by its text anywhere in the window, and the click then goes to the
		// text's parent view.
		waitFor("daily lesson", () -> withText(main.getWindow().getDecorView(), "每日一课") != null);
		((View) withText(main.getWindow().getDecorView(), "每日一课").getParent()).performClick();
		TangYouInfoActivity_ info = next(main, TangYouInfoActivity_.class);
		ListView infoList = info.findViewById(R.id.list);
		waitFor("subscribed columns", () -> items(infoList).getCount() == 2);

		// Row 2 opens a single column's article list and row 1 the daily pushes, as the two next
		// calls check.
		tapRow(infoList, 2);
		TangYouCategoryOtherActivity_ other = next(info, TangYouCategoryOtherActivity_.class);
		ListView otherList = other.findViewById(R.id.list);
		waitFor("articles of the column", () -> items(otherList).getCount() == 1);
		assertEquals("主食怎么吃", text(row(otherList, 1), R.id.tv_article_title));

		tapRow(infoList, 1);
		TangYouCategoryActivity_ category = next(info, TangYouCategoryActivity_.class);
		ListView pushes = category.findViewById(R.id.list);
		waitFor("daily pushes", () -> items(pushes).getCount() == 2);
		tapRow(pushes, 1);
		TangYouCategoryDetailActivity_ detail = next(category, TangYouCategoryDetailActivity_.class);
		// Row 1 of the pushes is article 1, so the web view loads it from the test server's own
		// port.
		assertEquals("http://127.0.0.1:" + server.port() + "/article/1", shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());

		String favourites = "favorites/favorites?favorite_type=article&cursor=0&count=20";
		detail.findViewById(R.id.collection_img).performClick();
		waitFor("favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server stores the favourite with item id "1", the article just opened.
		assertEquals("1", ((Map<?, ?>) ((List<?>) call("GET", favourites, token, null).get("list")).get(0)).get("favorite_item_id"));
		// A second tap on the same icon removes the favourite, and the server's total drops to 0.
		detail.findViewById(R.id.collection_img).performClick();
		waitFor("unfavourite", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, call("GET", favourites, token, null).get("total_number"));

		// The columns screen is still held, so its row 2 is tapped again to unsubscribe; one
		// subscription, column 1, remains.
		row(columnList, 2).findViewById(R.id.status).performClick();
		waitFor("unsubscribed", () -> text(row(columnList, 2), R.id.subscription_number).equals("订阅数:0"));
		assertEquals(1, call("GET", "articles/columns/diabetes/subscribed?cursor=0&count=20", token, null).get("total_number"));
	}

	@Test
	public void unreachableServerShowsTheErrorView() throws Exception {
		int port;
		// Port 0 asks for a free port; closing the socket at the end of the try leaves nothing
		// listening there, so requests to it fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("tyb.api.url", "http://127.0.0.1:" + port + "/");
		TangYouInfoActivity_ info = start(TangYouInfoActivity_.class, null);
		waitFor("error view", () -> info.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, info.findViewById(R.id.list).getVisibility());
		assertEquals("加载出错...请重试", ((TextView) info.findViewById(R.id.tv_error_info)).getText().toString());
	}
}
