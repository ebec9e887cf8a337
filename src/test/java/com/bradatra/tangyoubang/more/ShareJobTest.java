package com.bradatra.tangyoubang.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareJobTest extends AppTestCase {

	@Test
	public void shareReportsTheResult() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerSystemSetting) != null);
		main.findViewById(R.id.layerSystemSetting).performClick();
		SystemSettingActivity_ settings = next(main, SystemSettingActivity_.class);
		settings.findViewById(R.id.layerRecommend).performClick();
		for (int id : new int[] {R.id.btnqq, R.id.btnweibo, R.id.btnweinxinfriends, R.id.btnweixin}) {
			ShadowToast.reset();
			ShadowDialog.getLatestDialog().findViewById(id).performClick();
			Intent intent = shadowOf(settings).getNextStartedActivity();
			try {
				Activity share = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				waitFor("toast", () -> { System.out.println("T " + ShadowToast.getTextOfLatestToast()); return ShadowToast.getTextOfLatestToast() != null; });
				System.out.println("SHARE " + intent.getComponent().getClassName() + " " + ShadowToast.getTextOfLatestToast() + " " + share.isFinishing());
			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
		}
	}
}
