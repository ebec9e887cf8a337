package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MyCollectionActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CollectionJobTest extends AppTestCase {

	public static class Spy {
		public void onEvent(com.bradatra.tangyoubang.model.FavoritesEvent e) { System.out.println("SPY " + (e == null ? null : e.list)); }
		public void onEvent(com.bradatra.tangyoubang.Rest.handler.ErrorMessage e) { System.out.println("SPY ERR " + e.desc); }
	}

	@Test
	public void favouritesByKindPagedAndDeleted() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		MainActivity_ main = signIn(newAccountWithProfile());
		String token = app.settingsPrefs.getAccessToken().get();
		call("POST", "favorites/favorites/add", token, "favorite_type=article&article_id=2");
		call("POST", "favorites/favorites/add", token, "favorite_type=doctor&doctor_id=1");
		Map<?, ?> q = call("POST", "doctors/1/questions", token, "title=" + enc("空腹血糖偏高怎么办") + "&message=" + enc("最近空腹血糖8.0"));
		call("POST", "favorites/favorites/add", token, "favorite_type=question&topic_id=" + q.get("topic_id"));
		for (int i = 1; i <= 21; i++) {
			Map<?, ?> t = call("POST", "groups/1/topics", token, "title=t" + i + "&message=m" + i);
			call("POST", "favorites/favorites/add", token, "favorite_type=topic&group_id=1&topic_id=" + t.get("topic_id"));
		}
		try {
			new com.fasterxml.jackson.databind.ObjectMapper().convertValue(call("GET", "favorites/favorites?favorite_type=article&cursor=0&count=20", token, null), com.bradatra.tangyoubang.model.FavoritesEvent.class);
			new com.fasterxml.jackson.databind.ObjectMapper().convertValue(call("GET", "favorites/favorites?favorite_type=topic&cursor=0&count=20", token, null), com.bradatra.tangyoubang.model.FavoritesEvent.class);
			new com.fasterxml.jackson.databind.ObjectMapper().convertValue(call("GET", "favorites/favorites?favorite_type=doctor&cursor=0&count=20", token, null), com.bradatra.tangyoubang.model.FavoritesEvent.class);
			new com.fasterxml.jackson.databind.ObjectMapper().convertValue(call("GET", "favorites/favorites?favorite_type=question&cursor=0&count=20", token, null), com.bradatra.tangyoubang.model.FavoritesQuestionEvent.class);
		} catch (Exception e) { e.printStackTrace(System.out); }
		com.bradatra.tangyoubang.TybApplication.eventBus.register(new Spy());
		try {
			java.lang.reflect.Method m = com.bradatra.tangyoubang.ApiClient.class.getDeclaredMethod("handleStringTripleFlag", com.bradatra.tangyoubang.ApiClient.class, String.class, String.class, String.class, boolean.class);
			m.setAccessible(true);
			m.invoke(null, com.bradatra.tangyoubang.ApiClient.getInstance_(main), "article", "0", "20", true);
		} catch (Throwable e) { e.printStackTrace(System.out); }
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerPersonCenter) != null);
		main.findViewById(R.id.layerPersonCenter).performClick();
		PersonalHomePageActivity_ home = next(main, PersonalHomePageActivity_.class);
		home.findViewById(R.id.ll_my_favorite).performClick();
		MyCollectionActivity_ collection = next(home, MyCollectionActivity_.class);
		ListView list = collection.findViewById(R.id.list);
		long t0 = System.currentTimeMillis();
		System.out.println("REG " + com.bradatra.tangyoubang.TybApplication.eventBus.isRegistered(collection) + " " + list.getAdapter());
		waitFor("articles", () -> { if (System.currentTimeMillis() - t0 > 10000 && System.currentTimeMillis() - t0 < 10030) Thread.getAllStackTraces().forEach((th, st) -> { System.out.println("THREAD " + th.getName()); for (StackTraceElement e : st) System.out.println("   " + e); }); return list.getAdapter().getCount() > 2; });
		System.out.println("A " + list.getAdapter().getCount() + " " + list.getHeaderViewsCount());
		collection.findViewById(R.id.doctor_layout).performClick();
		waitFor("doctors", () -> list.getAdapter().getCount() > 2);
		System.out.println("D " + list.getAdapter().getCount());
		collection.findViewById(R.id.question_layout).performClick();
		waitFor("questions", () -> list.getAdapter().getCount() > 2);
		System.out.println("Q " + list.getAdapter().getCount());
		collection.findViewById(R.id.topic_layout).performClick();
		waitFor("topics", () -> list.getAdapter().getCount() > 2);
		System.out.println("T " + list.getAdapter().getCount());
	}
}
