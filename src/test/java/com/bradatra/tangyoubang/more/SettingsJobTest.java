package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.AboutUsActivity_;
import com.bradatra.tangyoubang.ui.FeedBackActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.WebViewActivity_;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobTest extends AppTestCase {

	SystemSettingActivity_ openSettings() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerSystemSetting) != null);
		main.findViewById(R.id.layerSystemSetting).performClick();
		return next(main, SystemSettingActivity_.class);
	}

	@Test
	public void bindAndUnbindQqAndWeibo() throws Exception {
		SystemSettingActivity_ settings = openSettings();
		TextView qq = settings.findViewById(R.id.txtQQbind);
		TextView weibo = settings.findViewById(R.id.txtSinaBind);
		System.out.println("VERSION " + ((TextView) settings.findViewById(R.id.txtVersion)).getText());
		System.out.println("QQ " + qq.getText() + " WB " + weibo.getText());
		String token = app.settingsPrefs.getAccessToken().get();
		settings.findViewById(R.id.layerQQ).performClick();
		waitFor("qq bound", () -> settings.getString(R.string.already_bind).equals(qq.getText().toString()));
		System.out.println("INFO " + call("GET", "users/info", token, null));
		settings.findViewById(R.id.layerQQ).performClick();
		waitFor("qq unbound", () -> settings.getString(R.string.no_bind).equals(qq.getText().toString()));
		settings.findViewById(R.id.layerSina).performClick();
		waitFor("weibo bound", () -> settings.getString(R.string.already_bind).equals(weibo.getText().toString()));
		System.out.println("INFO " + call("GET", "users/info", token, null));
		settings.findViewById(R.id.layerSina).performClick();
		waitFor("weibo unbound", () -> settings.getString(R.string.no_bind).equals(weibo.getText().toString()));
		System.out.println("INFO " + call("GET", "users/info", token, null));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(R.id.layerVersion).performClick();
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
		System.out.println("D " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + " " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		settings.findViewById(R.id.layerDisclaimer).performClick();
		WebViewActivity_ web = next(settings, WebViewActivity_.class);
		System.out.println("WEB " + ((TextView) web.findViewById(R.id.title)).getText() + " " + shadowOf(web.webView).getLastLoadedUrl());
		settings.findViewById(R.id.layerRecommend).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnMail).performClick();
		Intent mail = shadowOf(settings).getNextStartedActivity();
		System.out.println("MAIL " + mail + " " + java.util.Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		settings.findViewById(R.id.layerFeedBack).performClick();
		FeedBackActivity_ feedback = next(settings, FeedBackActivity_.class);
		feedback.findViewById(R.id.right_part).performClick();
		System.out.println("T " + ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.editContact)).setText("a@b.example");
		((EditText) feedback.findViewById(R.id.editContent)).setText("好用");
		feedback.findViewById(R.id.right_part).performClick();
		waitFor("feedback sent", feedback::isFinishing);
		System.out.println("T " + ShadowToast.getTextOfLatestToast());
		settings.findViewById(R.id.layerAboutUs).performClick();
		AboutUsActivity_ about = next(settings, AboutUsActivity_.class);
		System.out.println("ABOUT " + ((TextView) about.findViewById(R.id.txtVersion)).getText() + " " + ((TextView) about.findViewById(R.id.title)).getText());
		settings.findViewById(R.id.layerExit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("OUT " + settings.isFinishing() + " [" + app.settingsPrefs.getAccessToken().get() + "]");
	}
}
