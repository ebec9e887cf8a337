/*
 * Seeds favourites of four kinds through the API: one article, one doctor, two questions and 21
 * topics. It then checks the collection screen's tab for each kind, loads the second page of
 * topics by scrolling, and deletes one topic in the list. Everything the screen shows is created
 * here, so the counts are exact.
 */
package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MyCollectionActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.handmark.pulltorefresh.library.Pull2RefreshListView;

import org.junit.Test;

public class CollectionJobTest extends MoreTestCase {

	@Test
	public void favouritesByKindPagedAndDeleted() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		String token = app.settingsPrefs.getAccessToken().get();
		String other = newPhone();
		call("GET", "users/native/register/phone/validation_code?phone=" + other, null, null);
		// The second account only answers one of the questions, so the two favourited questions
		// differ in having an answer.
		String otherToken = (String) call("POST", "users/native/register/phone", null, "phone=" + other
				+ "&password=secret1&validate_code=" + server.codeSentTo(other)).get("access_token");
		call("POST", "favorites/favorites/add", token, "favorite_type=article&article_id=2");
		call("POST", "favorites/favorites/add", token, "favorite_type=doctor&doctor_id=1");
		// Message text is URL-encoded with enc because it goes in a form body.
		Object unanswered = call("POST", "doctors/1/questions", token, "title=q&message=" + enc("餐后血糖多少算正常")).get("topic_id");
		call("POST", "favorites/favorites/add", token, "favorite_type=question&topic_id=" + unanswered);
		Object question = call("POST", "doctors/1/questions", token, "title=q&message=" + enc("空腹血糖偏高怎么办")).get("topic_id");
		call("POST", "doctors/1/questions/answers/" + question, otherToken, "message=" + enc("先复查一次"));
		call("POST", "favorites/favorites/add", token, "favorite_type=question&topic_id=" + question);
		// 21 topics is one more than the 20-row page, so the second page holds exactly one.
		for (int i = 1; i <= 21; i++) {
			Object topic = call("POST", "groups/1/topics", token, "title=t" + i + "&message=m" + i).get("topic_id");
			call("POST", "favorites/favorites/add", token, "favorite_type=topic&group_id=1&topic_id=" + topic);
		}

		PersonalHomePageActivity_ home = openFromMore(main, R.id.layerPersonCenter, PersonalHomePageActivity_.class);
		home.findViewById(R.id.ll_my_favorite).performClick();
		MyCollectionActivity_ collection = next(home, MyCollectionActivity_.class);
		Pull2RefreshListView list = collection.findViewById(R.id.list);
		waitFor("articles", () -> items(list).getCount() == 1);
		assertEquals("如何正确测血糖", text(row(list, 1), R.id.name));
		collection.findViewById(R.id.doctor_layout).performClick();
		waitFor("doctors", () -> items(list).getCount() == 1);
		assertEquals("王明", text(row(list, 1), R.id.name));
		collection.findViewById(R.id.question_layout).performClick();
		waitFor("questions", () -> items(list).getCount() == 2);
		// Rows come newest favourite first: the answered question, favourited last, is row 1, and
		// the unanswered one shows an empty answer.
		assertEquals("先复查一次", text(row(list, 1), R.id.answer));
		assertEquals("餐后血糖多少算正常", text(row(list, 2), R.id.question));
		assertEquals("", text(row(list, 2), R.id.answer));
		collection.findViewById(R.id.topic_layout).performClick();
		waitFor("first page of topics", () -> items(list).getCount() == 20);
		// scrolled to the last row, the list loads the next page
		list.onScroll(list, 0, 22, 22);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("second page of topics", () -> items(list).getCount() == 21);

		// The title bar's right button is tapped before the row's delete control is used.
		collection.findViewById(R.id.right_part).performClick();
		row(list, 1).findViewById(R.id.delete).performClick();
		waitFor("list after delete", () -> items(list).getCount() == 20);
		// A page of 30 covers all remaining favourites, so the server's total confirms the delete:
		// 21 - 1 = 20.
		assertEquals(20, call("GET", "favorites/favorites?favorite_type=topic&cursor=0&count=30", token, null).get("total_number"));
	}
}
