/*
 * Tests sending topics and replies and acting on a topic's posts. One account joins circle 3,
 * opens it from my circles, and sends a topic with two uploaded photos. In the topic's details it
 * likes and unlikes, favourites and unfavourites, replies, reports and previews the images. Each
 * action is checked on screen and then on the server through posts and favourite. A second test
 * covers the refusals: posting outside a circle, replies that are too short, reports without a
 * reason, and a topic id the server does not know.
 */
package com.bradatra.tangyoubang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.model.protocol.Post;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.ui.CircleActivity_;
import com.bradatra.tangyoubang.ui.InformActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.PreviewImageActivity_;
import com.bradatra.tangyoubang.ui.SendTopicActivity;
import com.bradatra.tangyoubang.ui.SendTopicActivity_;
import com.bradatra.tangyoubang.ui.TopicDetailsActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TopicJobsTest extends CommunityTestCase {

	/**
	 * The server's post list for a topic, which also carries is_like for the asking account.
	 */
	static Map<?, ?> posts(Map<?, ?> account, String topicId) throws Exception {
		return call("GET", "topics/posts/" + topicId, token(account), null);
	}

	/**
	 * Whether the account has favourited the topic, as the server's status call reports it.
	 */
	static boolean favourite(Map<?, ?> account, String topicId) throws Exception {
		return Boolean.TRUE.equals(call("GET", "favorites/favorites/status?favorite_type=topic&favorite_item_id=" + topicId,
				token(account), null).get("is_favorited"));
	}

	@Test
	public void sendTopicWithImagesThenLikeFavouriteReplyReportAndPreview() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone);
		// Circle 3 is the only circle joined, so my circles has one row and tapping row 0 opens
		// circle 3.
		call("POST", "groups/members/3", token(me), null);
		MainActivity_ main = signIn(mePhone);
		ListView mine = (ListView) tab(main, 3, "圈子").getView().findViewById(R.id.listView);
		waitFor("my circles", () -> rows(mine) == 1);
		tap(mine, 0);
		CircleActivity_ circle = next(main, CircleActivity_.class);
		ListView topics = (ListView) circle.findViewById(R.id.listView);
		circle.findViewById(R.id.right_text_part).performClick();
		SendTopicActivity_ send = next(circle, SendTopicActivity_.class);
		// Two picks, each waiting for its own upload, so the topic carries two files.
		attachPhoto(send);
		attachPhoto(send);
		((EditText) send.findViewById(R.id.editContent)).setText("南瓜饼少糖做法");
		send.findViewById(R.id.right_part).performClick();
		waitFor("the topic to be sent", send::isFinishing);
		// The circle screen reloads once the editor's result is handed back, and then shows the
		// new topic.
		returnTo(circle, send);
		waitFor("the new topic", () -> rows(topics) == 1);
		Topic topic = (Topic) topics.getAdapter().getItem(1);
		assertEquals("南瓜饼少糖做法", topic.title);
		// The first post of the topic holds the two uploaded file ids.
		assertEquals(2, ((List<?>) ((Map<?, ?>) ((List<?>) posts(me, topic.topic_id).get("list")).get(0)).get("file_ids")).size());

		tap(topics, 0);
		TopicDetailsActivity_ details = next(circle, TopicDetailsActivity_.class);
		ListView posts = (ListView) details.findViewById(R.id.listView);
		waitFor("the topic's first post", () -> rows(posts) == 1);
		// imgZan toggles the like; like_count is kept as a string, "1" and then "0".
		row(posts, 0).findViewById(R.id.imgZan).performClick();
		waitFor("liked", () -> "1".equals(((Post) posts.getAdapter().getItem(1)).topic.like_count));
		assertEquals(true, posts(me, topic.topic_id).get("is_like"));
		row(posts, 0).findViewById(R.id.imgZan).performClick();
		waitFor("unliked", () -> "0".equals(((Post) posts.getAdapter().getItem(1)).topic.like_count));
		assertEquals(false, posts(me, topic.topic_id).get("is_like"));
		// imgFavorite toggles the favourite; the wait ends when its loading dialog closes.
		row(posts, 0).findViewById(R.id.imgFavorite).performClick();
		waitFor("favourite", () -> !details.loadingDialog.isShowing());
		assertTrue(favourite(me, topic.topic_id));
		row(posts, 0).findViewById(R.id.imgFavorite).performClick();
		waitFor("no longer favourite", () -> !details.loadingDialog.isShowing());
		assertTrue(!favourite(me, topic.topic_id));

		details.findViewById(R.id.right_text_part).performClick();
		SendTopicActivity_ reply = next(details, SendTopicActivity_.class);
		((EditText) reply.findViewById(R.id.editContent)).setText("少放油更好");
		reply.findViewById(R.id.right_part).performClick();
		waitFor("the reply to be sent", reply::isFinishing);
		returnTo(details, reply);
		waitFor("the reply", () -> rows(posts) == 2);
		assertEquals("少放油更好", ((TextView) row(posts, 1).findViewById(R.id.txtContent)).getText().toString());
		// The topic's report icon starts with no background and gains one only after the report is
		// sent and the posts reload.
		View reportIcon = details.findViewById(R.id.ll_topic).findViewById(R.id.imgInform);
		assertNull(reportIcon.getBackground());

		row(posts, 0).findViewById(R.id.imgInform).performClick();
		InformActivity_ inform = next(details, InformActivity_.class);
		ListView reasons = (ListView) inform.findViewById(R.id.listView);
		// Any reason row is enough; without one the report is refused, as the next test shows.
		tap(reasons, 3);
		inform.findViewById(R.id.btnCommitInform).performClick();
		waitFor("the report to be sent", inform::isFinishing);
		assertEquals("提交举报成功", ShadowToast.getTextOfLatestToast());
		returnTo(details, inform);
		waitFor("the posts reloaded", () -> !details.loadingDialog.isShowing());
		assertNotNull(reportIcon.getBackground());

		((LinearLayout) row(posts, 0).findViewById(R.id.ll_post_imgs)).getChildAt(1).performClick();
		PreviewImageActivity_ preview = next(details, PreviewImageActivity_.class);
		ViewPager pager = (ViewPager) preview.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void postingNeedsMembershipAndTwoCharactersAndReportsNeedAReason() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone);
		Map<?, ?> topic = topic(login(newAccountWithProfile()), "2", "晨跑打卡");
		signIn(mePhone);
		Group group = new Group();
		group.group_id = "2";
		group.member_type = "1";
		// The account never joined circle 2, so the post button only shows a toast and starts no
		// editor.
		CircleActivity_ circle = start(CircleActivity_.class, new Intent().putExtra("group", group));
		circle.findViewById(R.id.right_text_part).performClick();
		assertEquals("圈子成员中不存在此用户，不允许发帖!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(circle).getNextStartedActivity());

		// The editor starts in reply mode for the other account's topic.
		Intent reply = new Intent().putExtra(SendTopicActivity.fromKey, SendTopicActivity.replyKey).putExtra("topic_id", (String) topic.get("topic_id"));
		SendTopicActivity_ send = start(SendTopicActivity_.class, reply);
		((EditText) send.findViewById(R.id.editContent)).setText(" 好 ");
		send.findViewById(R.id.right_part).performClick();
		// " 好 " is three characters with its spaces, yet it is refused under the 2 to 600 rule, so
		// the spaces are not counted.
		assertEquals("内容长度须在2到600字之间", ShadowToast.getTextOfLatestToast());
		// The topic still has only its first post.
		assertEquals(1, ((List<?>) posts(me, (String) topic.get("topic_id")).get("list")).size());

		InformActivity_ inform = start(InformActivity_.class, new Intent().putExtra("item_id", "1").putExtra("item_type", "topic"));
		inform.findViewById(R.id.btnCommitInform).performClick();
		assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
		// Without a reason the report screen stays open.
		assertTrue(!inform.isFinishing());

		// No topic has id 999999; the server's error shows as a toast, and the reply button then
		// opens nothing.
		TopicDetailsActivity_ missing = start(TopicDetailsActivity_.class, new Intent().putExtra("topic_id", "999999"));
		waitFor("the server's error", () -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
		missing.findViewById(R.id.right_text_part).performClick();
		assertNull(shadowOf(missing).getNextStartedActivity());
	}
}
