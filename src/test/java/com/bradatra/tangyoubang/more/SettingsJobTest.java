/*
 * Drives the system settings screen, signed in through openSettings. It covers binding and
 * unbinding QQ and Sina, both outcomes of the version check, the disclaimer page, recommending by
 * mail and signing out. It also covers the about and feedback screens, feedback validation, and a
 * QQ account that another user already bound. Binding state on screen is checked against the
 * server's users/info.
 */
package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.AboutUsActivity_;
import com.bradatra.tangyoubang.ui.FeedBackActivity_;
import com.bradatra.tangyoubang.ui.NativeLoginActivity_;
import com.bradatra.tangyoubang.ui.StartActivity_;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;
import com.bradatra.tangyoubang.ui.WebViewActivity_;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobTest extends MoreTestCase {

	SystemSettingActivity_ openSettings(String phone) {
		SystemSettingActivity_ settings = openFromMore(signIn(phone), R.id.layerSystemSetting, SystemSettingActivity_.class);
		// The screen loads the bind state behind a loading dialog, so the test waits for that
		// dialog to close before tapping.
		waitFor("the bind state", () -> !settings.loadingDialog.isShowing());
		return settings;
	}

	/** Taps a bind row and waits for its label to read the given state. */
	static void tapBindRow(SystemSettingActivity_ settings, int row, int label, int state) {
		// Each tap toggles the binding; the label is compared with the string resource for the
		// expected state until they match.
		settings.findViewById(row).performClick();
		waitFor("label " + settings.getString(state), () -> settings.getString(state)
				.equals(((TextView) settings.findViewById(label)).getText().toString()));
	}

	@Test
	public void bindUnbindCheckVersionDisclaimerMailAndSignOut() throws Exception {
		SystemSettingActivity_ settings = openSettings(newAccountWithProfile());
		String token = app.settingsPrefs.getAccessToken().get();
		assertEquals("V" + app.versionName, ((TextView) settings.findViewById(R.id.txtVersion)).getText().toString());
		tapBindRow(settings, R.id.layerQQ, R.id.txtQQbind, R.string.already_bind);
		// The server records the binding in is_band_qq, and in is_band_weibo for the Sina row.
		assertEquals(true, call("GET", "users/info", token, null).get("is_band_qq"));
		tapBindRow(settings, R.id.layerQQ, R.id.txtQQbind, R.string.no_bind);
		tapBindRow(settings, R.id.layerSina, R.id.txtSinaBind, R.string.already_bind);
		assertEquals(true, call("GET", "users/info", token, null).get("is_band_weibo"));
		tapBindRow(settings, R.id.layerSina, R.id.txtSinaBind, R.string.no_bind);
		assertEquals(false, call("GET", "users/info", token, null).get("is_band_qq"));
		assertEquals(false, call("GET", "users/info", token, null).get("is_band_weibo"));

		// The latest dialog is kept so the wait can tell a newly shown one apart by reference.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(R.id.layerVersion).performClick();
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
		// The update dialog carries the title and message of the server's listed release.
		assertEquals("版本升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("修复已知问题，提升稳定性", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// an app at 2.0 is as new as the listed 2.0.0
		app.versionName = "2.0";
		settings.findViewById(R.id.layerVersion).performClick();
		waitFor("up-to-date toast", () -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));

		settings.findViewById(R.id.layerDisclaimer).performClick();
		// The disclaimer opens in the shared web view screen with its own title.
		WebViewActivity_ disclaimer = next(settings, WebViewActivity_.class);
		assertEquals("免责声明", ((TextView) disclaimer.findViewById(R.id.title)).getText().toString());
		assertEquals("http://files.sugar-helper.example/htmls/disclaimer.html",
				shadowOf(disclaimer.webView).getLastLoadedUrl());

		settings.findViewById(R.id.layerRecommend).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnMail).performClick();
		// The mail button goes out as a chooser wrapping an ACTION_SEND intent with a single
		// recipient.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"test@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		settings.findViewById(R.id.layerExit).performClick();
		// Confirming the exit dialog signs out: after idling, the screen is finishing and the
		// stored access token is the empty string.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
		assertEquals("", app.settingsPrefs.getAccessToken().get());
		// the next start (help already seen) goes to sign-in
		app.getSharedPreferences("HELP_NEVERSHOWED", Context.MODE_PRIVATE).edit().putBoolean("HELP_NEVERSHOWED", false).commit();
		StartActivity_ start = start(StartActivity_.class, null);
		// The start screen moves on after a delay, so each poll idles 100 ms of looper time before
		// checking for a started activity.
		waitFor("sign-in", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(start).peekNextStartedActivity() != null;
		});
		next(start, NativeLoginActivity_.class);
	}

	@Test
	public void aboutShowsVersionAndFeedbackIsSent() throws Exception {
		SystemSettingActivity_ settings = openSettings(newAccountWithProfile());
		settings.findViewById(R.id.layerAboutUs).performClick();
		String about = ((TextView) next(settings, AboutUsActivity_.class).findViewById(R.id.txtVersion)).getText().toString();
		// The about text must end in a space and the version with something before it: for
		// versionName 1.2 it must end in " 1.2" and be longer than 4 characters.
		assertTrue(about, about.endsWith(" " + app.versionName) && about.length() > app.versionName.length() + 1);

		settings.findViewById(R.id.layerFeedBack).performClick();
		FeedBackActivity_ feedback = next(settings, FeedBackActivity_.class);
		((EditText) feedback.findViewById(R.id.editContact)).setText("me@mail.example");
		((EditText) feedback.findViewById(R.id.editContent)).setText("提醒很有用");
		// The title bar's right button submits; success finishes the screen, and only then is the
		// toast checked.
		feedback.findViewById(R.id.right_part).performClick();
		waitFor("feedback sent", feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackNeedsContactAndContent() {
		// The checks need no request, so the screen is started directly without sign-in and each
		// toast is read right after the tap.
		FeedBackActivity_ feedback = start(FeedBackActivity_.class, null);
		((EditText) feedback.findViewById(R.id.editContent)).setText("提醒很有用");
		feedback.findViewById(R.id.right_part).performClick();
		// With contact empty and content filled, the contact check is the one that fails.
		assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.editContact)).setText("me@mail.example");
		((EditText) feedback.findViewById(R.id.editContent)).setText("  ");
		feedback.findViewById(R.id.right_part).performClick();
		// Content of only spaces counts as missing, and neither refusal finishes the screen.
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void qqAccountBoundToAnotherUserIsRefused() throws Exception {
		// The first account binds the QQ account; the second account's tap meets the same QQ
		// account and is refused, leaving its label and the server's flag unbound.
		tapBindRow(openSettings(newAccountWithProfile()), R.id.layerQQ, R.id.txtQQbind, R.string.already_bind);
		SystemSettingActivity_ settings = openSettings(newAccountWithProfile());
		settings.findViewById(R.id.layerQQ).performClick();
		waitFor("refusal", () -> "该帐号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(settings.getString(R.string.no_bind), ((TextView) settings.findViewById(R.id.txtQQbind)).getText().toString());
		assertEquals(false, call("GET", "users/info", app.settingsPrefs.getAccessToken().get(), null).get("is_band_qq"));
	}
}
