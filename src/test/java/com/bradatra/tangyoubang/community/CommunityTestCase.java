package com.bradatra.tangyoubang.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.lang.reflect.Field;
import java.util.Map;

import server.ApiServer;

import org.junit.Before;

/**
 * Community set-up over plain HTTP (tokens, topics, messages made by a second account) and the
 * gestures the community screens take: tabs, list rows, pulls, photo picks, results handed back.
 */
public abstract class CommunityTestCase extends AppTestCase {

	/**
	 * Circles, feeds and counts are shared by every account on the server, so each community test
	 * gets a server of its own (started after the base class has made its settings).
	 */
	@Before
	public void freshServer() throws Exception {
		server.stop();
		server = ApiServer.start(0);
		System.setProperty("tyb.api.url", "http://127.0.0.1:" + server.port() + "/");
	}

	/** Signs in over HTTP; the map holds access_token and actor_id. */
	static Map<?, ?> login(String phone) throws Exception {
		return call("POST", "oauth2/access_token", null, "phone=" + phone + "&password=secret1");
	}

	static String token(Map<?, ?> account) {
		return (String) account.get("access_token");
	}

	static String id(Map<?, ?> account) {
		return String.valueOf(account.get("actor_id"));
	}

	/** A topic in a circle, returned as the server made it. */
	static Map<?, ?> topic(Map<?, ?> author, String groupId, String title) throws Exception {
		return call("POST", "groups/" + groupId + "/topics", token(author), "title=" + enc(title) + "&message=" + enc(title + "!"));
	}

	/** A private message from one account to another. */
	static void message(Map<?, ?> from, Map<?, ?> to, String content) throws Exception {
		Map<?, ?> chat = call("GET", "pm/dialogues/messages?actor_ids=" + id(to), token(from), null);
		call("POST", "pm/dialogues/" + ((Map<?, ?>) chat.get("dialogue")).get("dialogue_id") + "/messages", token(from),
				"content=" + enc(content));
	}

	/** Whether the one account follows the other, as the server tells it. */
	static boolean following(Map<?, ?> me, Map<?, ?> other) throws Exception {
		Map<?, ?> relation = call("GET", "friendship/get_relation?source_actor_id=" + id(me) + "&target_actor_id=" + id(other), token(me), null);
		return Boolean.TRUE.equals(((Map<?, ?>) relation.get("source")).get("following"));
	}

	/** Selects a tab of the main screen and returns its fragment once its views are up. */
	static Fragment tab(MainActivity_ main, int index, String title) {
		main.tabHost.setCurrentTab(index);
		waitFor(title + " tab", () -> main.getSupportFragmentManager().findFragmentByTag(title) != null
				&& main.getSupportFragmentManager().findFragmentByTag(title).getView() != null);
		return main.getSupportFragmentManager().findFragmentByTag(title);
	}

	/** Picks a photo from the album in a message or topic editor and waits for its upload. */
	static void attachPhoto(Activity editor) {
		AdapterView<?> strip = (AdapterView<?>) editor.findViewById(R.id.horiListView);
		int before = strip.getAdapter().getCount();
		editor.findViewById(R.id.imgAblum).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(editor).getNextStartedActivity();
		Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitFor("the uploaded photo", () -> strip.getAdapter().getCount() == before + 1);
	}

	/** Hands the result a finished screen set back to the screen that started it. */
	static void returnTo(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Items in a list, headers and footers left out. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view the list's adapter makes for an item (headers not counted). */
	static View row(ListView list, int index) {
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	/** Pulls down the list: the refresh listener it was given runs. */
	static void pull(ListView list) throws Exception {
		((Pull2RefreshListView.OnRefreshListener) field(list, "refreshListener")).onRefresh();
	}

	/** Scrolls to the list's end: the load listener it was given runs. */
	static void loadMore(ListView list) throws Exception {
		((Pull2RefreshListView.OnLoadListener) field(list, "loadListener")).onLoadMore();
	}

	/** Waits until the list screen has taken the answer to its last pull or load-more. */
	static void answered(Activity screen) {
		waitFor(screen.getClass().getSimpleName() + " to take the answer", () -> {
			for (String flag : new String[] {"refreshing", "loadingMore", "isRefreshing", "isLoadingMore"}) {
				try {
					if (Boolean.TRUE.equals(field(screen, flag))) {
						return false;
					}
				} catch (Exception e) {
					// this screen names its flags the other way
				}
			}
			return true;
		});
	}

}
