package com.bradatra.tangyoubang.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.BaseCache;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the health-task job tests: the signed-in patient, views found by text, screens opened and left. */
public abstract class HealthTestCase extends AppTestCase {

	/** Signs a new patient in; see {@code signInMain(String)}. */
	protected ActivityController<MainActivity_> signInMain() throws Exception {
		return signInMain(newAccountWithProfile());
	}

	/** Opens a row of the More tab and returns the screen it starts. */
	protected static <T extends Activity> ActivityController<T> fromMoreTab(ActivityController<MainActivity_> main, int row, Class<T> cls) {
		main.get().tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.get().findViewById(row) != null);
		main.get().findViewById(row).performClick();
		main.pause().stop();
		return open(main.get(), cls);
	}

	protected static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The patient the app keeps for the signed-in account. */
	protected String patientId() {
		return SnappyCache.getInstance(app).getObject(app, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class).patient_id;
	}

	protected String token() {
		return app.settingsPrefs.getAccessToken().get();
	}

	/** A GET to the server as the signed-in account. */
	protected Map<?, ?> get(String path) throws Exception {
		return call("GET", path, token(), null);
	}

	/** The first text view under root showing exactly this text. */
	protected static TextView withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static TextView waitForText(Activity screen, String text) {
		View root = screen.getWindow().getDecorView();
		waitFor("\"" + text + "\"", () -> withText(root, text) != null);
		return withText(root, text);
	}

	protected static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		return track(Robolectric.buildActivity(cls, intent).setup());
	}
}
