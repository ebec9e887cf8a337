/*
 * Runs two checks against the test app. The first stores an object under a CacheKey and strings
 * under a plain key in the cache from SnappyCache.getInstance, then reads them back. The second
 * feeds hand-made MotionEvents straight into a Pull2RefreshListView and reads its header tip and a
 * counting refresh listener after each step.
 */
package com.bradatra.tangyoubang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.handmark.pulltorefresh.library.Pull2RefreshListView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The cache over the SnappyDB replacement, and the pull-to-refresh header's states. */
public class StorageAndListTest extends AppTestCase {

	@Test
	public void cacheKeepsObjectsAndStringsUntilRemoved() {
		BaseCache cache = SnappyCache.getInstance(app);
		DiabetesProfile profile = new DiabetesProfile();
		profile.patient_id = "42";
		cache.putObject(app, BaseCache.CacheKey.DIABETESPROFILE, profile);
		assertEquals("42", cache.getObject(app, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class).patient_id);

		cache.putString(app, "alarm_data", "one");
		cache.putString(app, "alarm_data", "two");
		// Putting null leaves the earlier value in place, as the next assertion shows; only remove
		// clears a key.
		cache.putString(app, "alarm_data", null);
		assertEquals("two", cache.getString(app, "alarm_data"));
		cache.remove(app, "alarm_data");
		assertNull(cache.getString(app, "alarm_data"));
		// Nothing has been stored under LOGINUSERS, so getObject gives null rather than throwing.
		assertNull(cache.getObject(app, BaseCache.CacheKey.LOGINUSERS, DiabetesProfile.class));
	}

	@Test
	public void headerGoesFromPullToReleaseToRefreshingAndBack() {
		Pull2RefreshListView list = new Pull2RefreshListView(app);
		AtomicInteger refreshes = new AtomicInteger();
		list.setOnRefreshListener(refreshes::incrementAndGet);
		TextView tips = (TextView) list.findViewById(R.id.head_tipsTextView);

		touch(list, MotionEvent.ACTION_DOWN, 0);
		// A 10-pixel drag is too short to arm a refresh, so the tip only asks to pull, and
		// releasing there fires no refresh.
		touch(list, MotionEvent.ACTION_MOVE, 10);
		assertEquals(app.getString(R.string.p2refresh_pull_to_refresh), tips.getText().toString());
		touch(list, MotionEvent.ACTION_UP, 10);
		assertEquals(0, refreshes.get());

		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 10);
		// Dragging to y = 3000 passes the release threshold, so the tip changes to release.
		touch(list, MotionEvent.ACTION_MOVE, 3000);
		assertEquals(app.getString(R.string.p2refresh_release_refresh), tips.getText().toString());
		// Releasing while armed calls the listener once, and the header then stays in the
		// refreshing state.
		touch(list, MotionEvent.ACTION_UP, 3000);
		assertEquals(app.getString(R.string.p2refresh_doing_head_refresh), tips.getText().toString());
		assertEquals(1, refreshes.get());

		// The refreshing state lasts until onRefreshComplete, which puts the tip back to
		// pull-to-refresh.
		list.onRefreshComplete();
		assertEquals(app.getString(R.string.p2refresh_pull_to_refresh), tips.getText().toString());
	}

	private static void touch(Pull2RefreshListView list, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and x is fixed at 10, so only the action and y
		// vary. The event goes straight to onTouchEvent, with no dispatch through parent views.
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		list.onTouchEvent(event);
		event.recycle();
	}
}
