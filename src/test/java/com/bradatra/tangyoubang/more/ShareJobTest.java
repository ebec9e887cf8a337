/*
 * Signs in a new account that has a profile and opens system settings from the More screen. It
 * then shares the app through each target of the recommend dialog. share() taps one button, checks
 * which share screen the settings activity started, and starts that screen with the same intent.
 * It then waits for the screen's toast and returns its text. QQ and Weibo are tapped on one
 * opening of the dialog, and each WeChat tap reopens it first.
 */
package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.QQShareActivity;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;
import com.bradatra.tangyoubang.ui.WBShareActivity;
import com.bradatra.tangyoubang.ui.WXShareActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareJobTest extends MoreTestCase {

	/** Taps a target of the recommend dialog and returns what the share screen it opens reports. */
	static String share(SystemSettingActivity_ settings, int target, Class<? extends Activity> cls) {
		// Cleared so the wait below sees only this target's toast, not one left by the previous
		// share.
		ShadowToast.reset();
		ShadowDialog.getLatestDialog().findViewById(target).performClick();
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		Activity screen = start(cls, intent);
		// The share screen reports its outcome only as a toast, so the test polls until one
		// appears.
		waitFor("share result", () -> ShadowToast.getTextOfLatestToast() != null);
		// Having reported, the share screen must have closed itself.
		assertTrue(screen.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void recommendThroughQqWeiboAndWechat() throws Exception {
		SystemSettingActivity_ settings = openFromMore(signIn(newAccountWithProfile()), R.id.layerSystemSetting,
				SystemSettingActivity_.class);
		settings.findViewById(R.id.layerRecommend).performClick();
		assertEquals("{\"ret\":0}", share(settings, R.id.btnqq, QQShareActivity.class));
		assertEquals("分享成功", share(settings, R.id.btnweibo, WBShareActivity.class));
		// The friends target runs both before and after the other WeChat target, so a repeated
		// share must also report success.
		for (int target : new int[] {R.id.btnweinxinfriends, R.id.btnweixin, R.id.btnweinxinfriends}) {
			settings.findViewById(R.id.layerRecommend).performClick();
			assertEquals("errcode_success", share(settings, target, WXShareActivity_.class));
		}
		// The thumbnail is made from the image loader's shared loading art: a share must leave it drawable.
		assertFalse(((BitmapDrawable) settings.getResources().getDrawable(R.drawable.default_icon)).getBitmap()
				.isRecycled());
	}
}
