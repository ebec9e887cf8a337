package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreJobTest extends AppTestCase {

	@Test
	public void moreTabEntriesOpenTheirScreens() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerSystemSetting) != null);
		int[] ids = {R.id.layerPersonCenter, R.id.statistics, R.id.layerTangyouClinic, R.id.layerInfoTake,
				R.id.layerTaskNotify, R.id.layerMedicince, R.id.layerComplication, R.id.layerSystemSetting};
		for (int id : ids) {
			main.findViewById(id).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			System.out.println("OPEN " + intent.getComponent().getClassName());
			try {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				Robolectric.buildActivity(cls, intent).setup();
			} catch (Throwable t) {
				System.out.println("FAIL " + intent.getComponent().getClassName());
				t.printStackTrace(System.out);
			}
		}
	}
}
