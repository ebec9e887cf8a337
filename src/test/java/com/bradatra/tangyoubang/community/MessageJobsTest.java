/*
 * Tests the message tab and the lists it opens. A second account makes replies, likes, follows,
 * topics and private messages over HTTP, so the signed-in account has unread news. The tab's
 * panels are located by panel_type, their badges compared, and each list opened, pulled and paged
 * while more news arrives between the opening and the pull. Further tests cover the chat screen's
 * refusals (no follow, empty or over-long text), the reply list's twenty-row pages, and the tab's
 * error page and retry when the server cannot be reached.
 */
package com.bradatra.tangyoubang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FeedPanel;
import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;
import com.bradatra.tangyoubang.ui.CreateMessageActivity_;
import com.bradatra.tangyoubang.ui.GroupMessageActivity_;
import com.bradatra.tangyoubang.ui.LikeMeActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MyAttentionActivity_;
import com.bradatra.tangyoubang.ui.MyMessageActivity_;
import com.bradatra.tangyoubang.ui.MyMessageInfoActivity_;
import com.bradatra.tangyoubang.ui.ReplyMeActivity_;
import com.bradatra.tangyoubang.ui.TangyouBroadCastActivity_;
import com.bradatra.tangyoubang.ui.TangyoubangTeamActivity_;
import com.bradatra.tangyoubang.ui.view.ActionCallback;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageJobsTest extends CommunityTestCase {

	/** The row of the message tab that shows the panel of this type. */
	static int panel(ListView panels, int type) {
		int row = 0;
		// Walks adapter positions from 1, since position 0 is the header, until the panel type
		// matches, and returns the zero-based row that row() and tap() take; the loop has no
		// bound, so a type that is absent ends in an exception instead of a row.
		while (((FeedPanel) panels.getItemAtPosition(row + 1)).panel_type != type) {
			row++;
		}
		return row;
	}

	@Test
	public void messageTabShowsUnreadCountsAndOpensEachList() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone), other = login(newAccountWithProfile());
		// Topics go into circles 1 and 2; the one in circle 2 is only used later, as the target of
		// a fresh like.
		Map<?, ?> topic = topic(me, "1", "今天血糖6.1"), second = topic(me, "2", "晚饭后走路");
		// A reply, a like and a mutual follow from the other account give the like and reply
		// panels a badge of 1 each.
		call("POST", "topics/posts/" + topic.get("topic_id"), token(other), "message=" + enc("不错"));
		call("POST", "groups/1/likes", token(other), "like_item_type=topic&like_item_id=" + topic.get("topic_id"));
		call("POST", "friendship/self/friends", token(other), "actor_id=" + id(me));
		call("POST", "friendship/self/friends", token(me), "actor_id=" + id(other));
		call("POST", "groups/members/1", token(me), null);
		// A topic by the other account in circle 1, which this account has just joined.
		topic(other, "1", "饭后散步");
		MainActivity_ main = signIn(mePhone);
		Fragment tab = tab(main, 1, "消息");
		ListView panels = (ListView) tab.getView().findViewById(R.id.refresh_list_view);
		waitFor("the panels", () -> rows(panels) > 0);
		// per list: panel type, screen, badge, rows on opening (the news made for the lists before
		// reaches the team's and the friends' lists too), and what the other account does before the pull
		int[] types = {16, 15, 5, 13, 3, 6};
		// The six arrays run in parallel, indexed by i.
		Class<?>[] screens = {LikeMeActivity_.class, ReplyMeActivity_.class, TangyoubangTeamActivity_.class,
				TangyouBroadCastActivity_.class, MyAttentionActivity_.class, GroupMessageActivity_.class};
		String[] badges = {"1", "1", "3", "2", "4", "4"};
		int[] counts = {1, 1, 5, 2, 7, 3};
		String reply = "topics/posts/" + topic.get("topic_id");
		// The fourth list gets no news (null), so its pull must leave the row count as it was.
		String[][] news = {{"groups/2/likes", "like_item_type=topic&like_item_id=" + second.get("topic_id")}, {reply, "message=2"},
				{reply, "message=3"}, null, {"groups/2/topics", "title=x&message=y"}, {"groups/1/topics", "title=z&message=w"}};
		for (int i = 0; i < types.length; i++) {
			int row = panel(panels, types[i]);
			assertEquals(badges[i], ((TextView) row(panels, row).findViewById(R.id.tv_new_feed_num)).getText().toString());
			tap(panels, row);
			@SuppressWarnings("unchecked")
			ActivityController<Activity> screen = open(main, (Class<Activity>) screens[i]);
			ListView items = (ListView) screen.get().findViewById(R.id.refresh_list_view);
			int count = counts[i];
			waitFor(screens[i].getSimpleName() + " rows", () -> rows(items) == count);
			if (news[i] != null) {
				call("POST", news[i][0], token(other), news[i][1]);
			}
			// For example, at i = 4 the list opens with 7 rows, the other account posts a topic in
			// circle 2, and the pull must show 8; at i = 3, with no news, it stays at 2.
			int pulled = count + (news[i] == null ? 0 : 1);
			pull(items);
			answered(screen.get());
			assertEquals(pulled, rows(items));
			// Load-more must add nothing, because each list fits on its first page.
			loadMore(items);
			answered(screen.get());
			assertEquals(pulled, rows(items));
			// Each screen is torn down before the next panel is tapped on the same main screen.
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void privateMessagesListConverseAndSendWithImage() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone), other = login(newAccountWithProfile());
		call("POST", "friendship/self/friends", token(other), "actor_id=" + id(me));
		// The other account follows this one, so this account's own sends later in the chat are
		// accepted; the next test shows them refused without that follow.
		for (int i = 1; i <= 11; i++) {
			message(other, me, "m" + i);
		}
		MainActivity_ main = signIn(mePhone);
		ListView panels = (ListView) tab(main, 1, "消息").getView().findViewById(R.id.refresh_list_view);
		waitFor("the panels", () -> rows(panels) > 0);
		int row = panel(panels, 12);
		// Eleven unread private messages give the private-message panel the badge 11.
		assertEquals("11", ((TextView) row(panels, row).findViewById(R.id.tv_new_feed_num)).getText().toString());
		tap(panels, row);
		MyMessageActivity_ dialogues = next(main, MyMessageActivity_.class);
		ListView dialogueList = (ListView) dialogues.findViewById(R.id.refresh_list_view);
		waitFor("the dialogue", () -> rows(dialogueList) == 1);
		tap(dialogueList, 0);
		MyMessageInfoActivity_ chat = next(dialogues, MyMessageInfoActivity_.class);
		ListView messages = (ListView) chat.findViewById(R.id.refresh_list_view);
		// The chat opens on the newest ten, so position 10 (after the header) is m11.
		waitFor("the last ten messages", () -> rows(messages) == 10);
		assertEquals("m11", ((Message) messages.getItemAtPosition(10)).content);
		// A child count above zero shows the rows were laid out, not only held by the adapter.
		assertTrue("messages on the screen", messages.getChildCount() > 0);
		Object pullDown = chat.findViewById(R.id.chatting_pull_down_view);
		((ActionCallback) field(pullDown, "refreshCallback")).onTriggered();
		waitFor("the earlier message", () -> rows(messages) == 11);
		assertEquals("m1", ((Message) messages.getItemAtPosition(1)).content);
		((EditText) chat.findViewById(R.id.et_msg_content)).setText("收到");
		chat.findViewById(R.id.tv_send_msg).performClick();
		// The sent text shows as a twelfth row.
		waitFor("the sent message", () -> rows(messages) == 12);

		chat.findViewById(R.id.iv_go_send_msg_activity_icon).performClick();
		CreateMessageActivity_ create = next(chat, CreateMessageActivity_.class);
		attachPhoto(create);
		((EditText) create.findViewById(R.id.editContent)).setText("看这张图");
		create.findViewById(R.id.right_part).performClick();
		waitFor("the message to be sent", create::isFinishing);
		// Read back from the other side; the first entry of messages is expected to be the newest.
		Map<?, ?> read = call("GET", "pm/dialogues/messages?actor_ids=" + id(me), token(other), null);
		Map<?, ?> newest = (Map<?, ?>) ((List<?>) read.get("messages")).get(0);
		assertEquals("看这张图", newest.get("content"));
		assertEquals(1, ((List<?>) newest.get("attachment_files")).size());
	}

	@Test
	public void sendingNeedsTheOtherToFollowAndSomeContent() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone), other = login(newAccountWithProfile());
		signIn(mePhone);
		Intent intent = new Intent().putExtra("target_actor_id", id(other)).putExtra("target_actor_name", "TA");
		// The chat is opened straight from an intent naming the other account, which does not
		// follow this one yet.
		MyMessageInfoActivity_ chat = start(MyMessageInfoActivity_.class, intent);
		waitFor("the empty conversation", () -> chat.findViewById(R.id.tv_send_msg).isEnabled());
		((EditText) chat.findViewById(R.id.et_msg_content)).setText("你好");
		chat.findViewById(R.id.tv_send_msg).performClick();
		assertEquals("TA尚未关注你，不能与TA私信", ShadowToast.getTextOfLatestToast());
		chat.findViewById(R.id.iv_go_send_msg_activity_icon).performClick();
		// The full message editor is refused too: no activity is started.
		assertNull(shadowOf(chat).getNextStartedActivity());

		call("POST", "friendship/self/friends", token(other), "actor_id=" + id(me));
		MyMessageInfoActivity_ again = start(MyMessageInfoActivity_.class, intent);
		waitFor("the conversation", () -> again.findViewById(R.id.tv_send_msg).isEnabled());
		// Now the other account follows, but the input is empty.
		again.findViewById(R.id.tv_send_msg).performClick();
		assertEquals("发送内容不允许为空!", ShadowToast.getTextOfLatestToast());
		// a long text, then a few words pasted at its start: it is cut back to 600 characters
		EditText input = again.findViewById(R.id.et_msg_content);
		// 595 characters plus the 10 inserted at the start make 605; the input cuts them back to
		// 600 and shows the limit toast.
		input.setText("糖".repeat(595));
		input.setSelection(0);
		input.getText().insert(0, "开头再补十个字吧。。");
		assertEquals(600, input.length());
		assertEquals(again.getString(R.string.toast_send_content_not_more_600_chars), ShadowToast.getTextOfLatestToast());
		again.findViewById(R.id.iv_go_send_msg_activity_icon).performClick();
		CreateMessageActivity_ create = next(again, CreateMessageActivity_.class);
		create.findViewById(R.id.right_part).performClick();
		assertEquals("请输入内容或上传图片", ShadowToast.getTextOfLatestToast());
		// None of the attempts reached the server, so this account has no dialogues.
		assertEquals(0, ((List<?>) call("GET", "pm/dialogues", token(me), null).get("list")).size());
	}

	@Test
	public void replyListPagesAndMessageTabRecoversFromUnreachableServer() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone), other = login(newAccountWithProfile());
		Object topicId = topic(me, "1", "控糖心得").get("topic_id");
		// Twenty-one replies are one more than the first page of twenty.
		for (int i = 1; i <= 21; i++) {
			call("POST", "topics/posts/" + topicId, token(other), "message=" + i);
		}
		MainActivity_ main = signIn(mePhone);
		ListView panels = (ListView) tab(main, 1, "消息").getView().findViewById(R.id.refresh_list_view);
		waitFor("the panels", () -> rows(panels) > 0);
		tap(panels, panel(panels, 15));
		ActivityController<ReplyMeActivity_> replies = open(main, ReplyMeActivity_.class);
		ListView list = (ListView) replies.get().findViewById(R.id.refresh_list_view);
		waitFor("the first page", () -> rows(list) == 20);
		loadMore(list);
		waitFor("the second page", () -> rows(list) == 21);
		call("POST", "topics/posts/" + topicId, token(other), "message=22");
		pull(list);
		// A pull reloads only the first page, so 22 rows on the server show as 20 with the newest
		// reply at the top.
		waitFor("the refreshed first page", () -> rows(list) == 20);
		assertEquals("22", ((NewsFeed) list.getAdapter().getItem(1)).post.message);
		replies.pause().stop().destroy();

		// With the REST base on a dead port, a fresh main screen's message tab has to show its
		// error view; after restoring the URL, the retry icon has to bring the panels back.
		Object serverUrl = pointRestAt("http://127.0.0.1:1/");
		MainActivity_ offline = start(MainActivity_.class, null);
		Fragment tab = tab(offline, 1, "消息");
		waitFor("the error page", () -> tab.getView().findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
		pointRestAt(serverUrl);
		tab.getView().findViewById(R.id.igv_error_refresh).performClick();
		waitFor("the panels after retrying", () -> rows((ListView) tab.getView().findViewById(R.id.refresh_list_view)) > 0);
	}
}
