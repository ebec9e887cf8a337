/*
 * Drives the circle screens end to end against the test server. One account joins circle 2, and a
 * second account joins circle 1 and posts a topic there. The first account then walks from the
 * main tab to the all-circles list, a circle's topics and digest, its introduction and its member
 * list, joining, quitting and following along the way. Each tap is checked twice: first by waiting
 * for the on-screen model to change, then by asking the server over HTTP. Screens are paused and
 * stopped before the next one opens, and restarted to come back to them.
 */
package com.bradatra.tangyoubang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.model.protocol.GroupMember;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.ui.AllCircleActivity_;
import com.bradatra.tangyoubang.ui.CirCleIntroduceActivity_;
import com.bradatra.tangyoubang.ui.CircleActivity_;
import com.bradatra.tangyoubang.ui.CircleMemberActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CircleJobsTest extends CommunityTestCase {

	/**
	 * Reads circle groupId's member list with the account's own token and looks for the account's
	 * actor id; String.valueOf formats actor_id the same way id() does, so the two compare equal
	 * whatever type the parsed JSON gave it.
	 */
	static boolean member(String groupId, Map<?, ?> account) throws Exception {
		for (Object m : (List<?>) call("GET", "groups/members/" + groupId, token(account), null).get("list")) {
			if (id(account).equals(String.valueOf(((Map<?, ?>) m).get("actor_id")))) {
				return true;
			}
		}
		// An empty member list also ends here with false.
		return false;
	}

	@Test
	public void myCirclesAllCirclesJoinQuitTopicsDigestMembersFollow() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone), other = login(newAccountWithProfile());
		// Circle 2 is the only circle this account joins before signing in, so my circles must
		// show exactly one row.
		call("POST", "groups/members/2", token(me), null);
		call("POST", "groups/members/1", token(other), null);
		topic(other, "1", "凉拌苦瓜");
		ActivityController<MainActivity_> mainScreen = signInMain(mePhone);
		MainActivity_ main = mainScreen.get();
		Fragment tab = tab(main, 3, "圈子");
		ListView mine = (ListView) tab.getView().findViewById(R.id.listView);
		waitFor("my circles", () -> rows(mine) == 1);
		// Adapter position 1 holds the first item because the list carries a header view, which
		// rows() leaves out of its count.
		assertEquals("运动打卡", ((Group) mine.getAdapter().getItem(1)).group_name);

		tab.getView().findViewById(R.id.right_text_part).performClick();
		mainScreen.pause().stop();
		ActivityController<AllCircleActivity_> allScreen = open(main, AllCircleActivity_.class);
		AllCircleActivity_ all = allScreen.get();
		ListView circles = (ListView) all.findViewById(R.id.listView);
		waitFor("all circles", () -> rows(circles) == 3);
		// Port 1 has no listener, so this pull fails; answered() only waits for the refresh flags
		// to clear, and pointRestAt hands back the old base URL to restore afterwards.
		Object serverUrl = pointRestAt("http://127.0.0.1:1/");
		pull(circles);
		answered(all);
		pointRestAt(serverUrl);
		loadMore(circles);
		answered(all);
		// Neither the failed pull nor the load-more may change the three rows.
		assertEquals(3, rows(circles));
		// Row 2 (adapter item 3) is expected to be circle 3, which is not yet joined, so its
		// button joins.
		row(circles, 2).findViewById(R.id.btnAdd).performClick();
		waitFor("joined", () -> "true".equals(((Group) circles.getAdapter().getItem(3)).is_member));
		assertTrue(member("3", me));
		// Row 1 is circle 2, joined at set-up, so the same button quits it.
		row(circles, 1).findViewById(R.id.btnAdd).performClick();
		waitFor("quit", () -> "false".equals(((Group) circles.getAdapter().getItem(2)).is_member));
		assertTrue(!member("2", me));

		tap(circles, 0);
		allScreen.pause().stop();
		ActivityController<CircleActivity_> circleScreen = open(all, CircleActivity_.class);
		CircleActivity_ circle = circleScreen.get();
		ListView topics = (ListView) circle.findViewById(R.id.listView);
		waitFor("the circle's topics", () -> rows(topics) == 2);
		assertEquals("凉拌苦瓜", ((Topic) topics.getAdapter().getItem(1)).title);
		// The title tap shows a filter popup, read from the private field filterPopup; its digest
		// entry reloads the list down to one topic.
		circle.findViewById(R.id.ll_title).performClick();
		((PopupWindow) field(circle, "filterPopup")).getContentView().findViewById(R.id.tv_essence_topic).performClick();
		waitFor("the digest", () -> rows(topics) == 1);
		// imgBtnAdd toggles membership, and its tag reads TRUE once joined and FALSE after
		// leaving; the waits poll that tag.
		circle.findViewById(R.id.imgBtnAdd).performClick();
		waitFor("joined from the circle", () -> Boolean.TRUE.equals(circle.findViewById(R.id.imgBtnAdd).getTag()));
		assertTrue(member("1", me));

		circle.findViewById(R.id.layerCircle).performClick();
		circleScreen.pause().stop();
		CirCleIntroduceActivity_ intro = next(circle, CirCleIntroduceActivity_.class);
		// Two members: the other account and, since the tap above, this one.
		waitFor("the member count", () -> "(2)".equals(((TextView) intro.findViewById(R.id.txtMemberCount)).getText().toString()));
		intro.findViewById(R.id.layerList).performClick();
		CircleMemberActivity_ members = next(intro, CircleMemberActivity_.class);
		ListView memberList = (ListView) members.findViewById(R.id.listView);
		waitFor("the members", () -> rows(memberList) == 2);
		// Row 0 is expected to be the other account; relation_status 1 means followed and 0 not,
		// and a second tap undoes the first.
		row(memberList, 0).findViewById(R.id.btnAttention).performClick();
		waitFor("followed", () -> ((GroupMember) memberList.getAdapter().getItem(1)).relation_status == 1);
		assertTrue(following(me, other));
		row(memberList, 0).findViewById(R.id.btnAttention).performClick();
		waitFor("unfollowed", () -> ((GroupMember) memberList.getAdapter().getItem(1)).relation_status == 0);
		assertTrue(!following(me, other));

		circleScreen.restart().start().resume();
		circle.findViewById(R.id.imgBtnAdd).performClick();
		waitFor("exited", () -> Boolean.FALSE.equals(circle.findViewById(R.id.imgBtnAdd).getTag()));
		assertTrue(!member("1", me));

		// Circle 2 was quit and circle 1 joined then left, so only circle 3 remains; main gets the
		// all-circles result by hand through returnTo before it resumes.
		all.finish();
		mainScreen.restart().start();
		returnTo(main, all);
		mainScreen.resume();
		waitFor("my circles after the changes", () -> rows(mine) == 1 && "美食分享".equals(((Group) mine.getAdapter().getItem(1)).group_name));
	}
}
