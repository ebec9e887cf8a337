/*
 * Exercises the personal home pages, the activity feed, the fans and following tabs and the
 * profile editor. Two accounts follow each other, so each list holds one person and the fan count
 * is 1. Each action on a page is checked by waiting for its loading dialog to close and then
 * reading the server's own state through users/home or the friendship relation. A second test
 * walks the profile editor's refusals and confirms that the stored name is left as it was.
 */
package com.bradatra.tangyoubang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MeAndItAttentionFansActivity_;
import com.bradatra.tangyoubang.ui.PersonalDynamicActivity_;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.ui.PersonalInformationUpdateActivity_;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PeopleJobsTest extends CommunityTestCase {

	/**
	 * The text currently shown by a TextView on the screen.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The page loads when its list takes the focus, as the window's first focusable view does. */
	static void focusList(Activity page) {
		page.findViewById(R.id.pull2refreshlistview).requestFocus();
	}

	@Test
	public void homePagesCheckInFollowDynamicFansAndProfileUpdate() throws Exception {
		String mePhone = newAccountWithProfile(), otherPhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone), other = login(otherPhone);
		call("POST", "friendship/self/friends", token(other), "actor_id=" + id(me));
		call("POST", "friendship/self/friends", token(me), "actor_id=" + id(other));
		topic(me, "1", "我的第一个话题");
		MainActivity_ main = signIn(mePhone);
		tab(main, 4, "更多").getView().findViewById(R.id.layerPersonCenter).performClick();
		ActivityController<PersonalHomePageActivity_> ownPage = open(main, PersonalHomePageActivity_.class);
		PersonalHomePageActivity_ own = ownPage.get();
		focusList(own);
		// The other account's follow makes this account's fan count 1 and its new-fans badge +1.
		waitFor("my home page", () -> text(own, R.id.tv_fans_num).equals("1"));
		assertEquals("+1", text(own, R.id.tv_new_fans));
		// On one's own page ib_doAction_2 checks in; the server has to report is_check_in
		// afterwards.
		own.findViewById(R.id.ib_doAction_2).performClick();
		waitFor("checked in", () -> !own.loadingDialog.isShowing());
		assertEquals(true, call("GET", "users/home", token(me), null).get("is_check_in"));

		own.findViewById(R.id.ll_personal_dynamic).performClick();
		ownPage.pause().stop();
		ActivityController<PersonalDynamicActivity_> dynamic = open(own, PersonalDynamicActivity_.class);
		ListView feeds = (ListView) dynamic.get().findViewById(R.id.refresh_list_view);
		// The activity feed holds the topic posted at set-up and the follow.
		waitFor("my activities (a topic, a follow)", () -> rows(feeds) == 2);
		dynamic.pause().stop().destroy();

		own.findViewById(R.id.ll_my_fans_view).performClick();
		ActivityController<MeAndItAttentionFansActivity_> fansPage = open(own, MeAndItAttentionFansActivity_.class);
		MeAndItAttentionFansActivity_ fans = fansPage.get();
		// The fans screen shows one fragment per tab, each looked up by its tab title.
		ListView fanList = list(fans, "我的粉丝");
		waitFor("my fan", () -> rows(fanList) == 1);
		tap(fanList, 0);
		fansPage.pause().stop();
		ActivityController<PersonalHomePageActivity_> theirPage = open(fans, PersonalHomePageActivity_.class);
		PersonalHomePageActivity_ theirs = theirPage.get();
		focusList(theirs);
		// The user name is expected as "u" followed by the phone number.
		waitFor("their home page", () -> text(theirs, R.id.tv_user_name).equals("u" + otherPhone));
		// On another account's page the same button toggles the follow; this account already
		// follows the other, so the first press unfollows and the second follows again.
		theirs.findViewById(R.id.ib_doAction_2).performClick();
		waitFor("unfollowed", () -> !theirs.loadingDialog.isShowing());
		assertTrue(!following(me, other));
		theirs.findViewById(R.id.ib_doAction_2).performClick();
		waitFor("followed", () -> !theirs.loadingDialog.isShowing());
		assertTrue(following(me, other));
		theirPage.pause().stop().destroy();
		fansPage.restart().start().resume();
		// Tab 0 is the following list, which holds one person again after the re-follow.
		fans.tabHost.setCurrentTab(0);
		ListView followed = list(fans, "我的关注");
		waitFor("the one I follow", () -> rows(followed) == 1);
		fansPage.pause().stop().destroy();

		ownPage.restart().start().resume();
		own.findViewById(R.id.ib_doaction).performClick();
		ownPage.pause().stop();
		PersonalInformationUpdateActivity_ edit = next(own, PersonalInformationUpdateActivity_.class);
		// The avatar goes through a choice dialog's album button, then two results are fed back:
		// the picked image and the cropped bitmap.
		edit.findViewById(R.id.iv_user_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_btn).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/2")));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		waitFor("the avatar upload", () -> !edit.loadingDialog.isShowing());
		((EditText) edit.findViewById(R.id.et_user_display_name)).setText("新名字");
		((EditText) edit.findViewById(R.id.et_user_motto_content)).setText("坚持运动");
		edit.findViewById(R.id.right_part).performClick();
		// The editor finishes once saved; name, motto and an avatar have to be on the server.
		waitFor("the profile to be saved", edit::isFinishing);
		Map<?, ?> home = call("GET", "users/home", token(me), null);
		assertEquals("新名字", home.get("display_name"));
		assertEquals("坚持运动", ((Map<?, ?>) home.get("user_motto")).get("motto_content"));
		assertNotNull(home.get("avatar"));
	}

	@Test
	public void profileNeedsANameUpToFifteenCharactersAndAMotto() throws Exception {
		String mePhone = newAccountWithProfile();
		Map<?, ?> me = login(mePhone);
		signIn(mePhone);
		PersonalInformationUpdateActivity_ edit = start(PersonalInformationUpdateActivity_.class,
				new Intent().putExtra("display_name", "").putExtra("motto_content", ""));
		EditText name = (EditText) edit.findViewById(R.id.et_user_display_name);
		// Each case is name, motto and the toast expected; the second name has 16 characters, one
		// over the limit of 15.
		String[][] cases = {{"", "坚持", "昵称不允许空字符"}, {"一二三四五六七八九十一二三四五六", "坚持", "您输入的昵称过长，请限制在15个字符之内"},
				{"小明", "", "座右铭不允许空字符"}};
		for (String[] c : cases) {
			name.setText(c[0]);
			((EditText) edit.findViewById(R.id.et_user_motto_content)).setText(c[1]);
			edit.findViewById(R.id.right_part).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// No attempt saved anything, so the name is still the one given at sign-up.
		assertEquals("u" + mePhone, call("GET", "users/home", token(me), null).get("display_name"));
	}

	/** The list of one tab of the attention and fans screen, once the tab is up. */
	static ListView list(MeAndItAttentionFansActivity_ screen, String tab) {
		// Waits until the fragment tagged with the tab title exists and has its view, since its
		// list lives in that view.
		waitFor(tab, () -> screen.getSupportFragmentManager().findFragmentByTag(tab) != null
				&& screen.getSupportFragmentManager().findFragmentByTag(tab).getView() != null);
		return (ListView) screen.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.refresh_list_view);
	}
}
