package com.bradatra.tangyoubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import de.greenrobot.event.EventBus;
import server.ApiServer;

/**
 * Base of the job tests: the API server stand-in on a free loopback port, the app's singletons
 * rebuilt for each test's application, and helpers that drive screens the way a person would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestCase.PlainTabHost.class, AppTestCase.PlainTabSpec.class})
public abstract class AppTestCase {
	/** Robolectric's own TabHost shadow never selects a tab; these keep the framework's code. */
	@Implements(TabHost.class)
	public static class PlainTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}

	protected static ApiServer server;
	private static final AtomicInteger PHONES = new AtomicInteger(1000);
	protected TybApplication app;

	@Before
	public void startServerAndResetSingletons() throws Exception {
		if (server == null) {
			server = ApiServer.start(0);
		}
		System.setProperty("tyb.api.url", "http://127.0.0.1:" + server.port() + "/");
		for (String name : new String[] {"com.bradatra.tangyoubang.ApiClient#instance_",
				"com.bradatra.tangyoubang.storage.SnappyCache#instance",
				"com.bradatra.tangyoubang.storage.SnappyDbSingleton#instance",
				"com.bradatra.tangyoubang.util.RequestSignerSingleton#instance",
				"com.bradatra.tangyoubang.util.SignedParamsHolder#instance",
				"com.bradatra.tangyoubang.util.DialogHolder#instance",
				"com.bradatra.tangyoubang.util.ContextSingleton#instance",
				"de.greenrobot.event.EventBus#defaultInstance"}) {
			String[] parts = name.split("#");
			Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		TybApplication.eventBus = EventBus.getDefault();
		app = TybApplication.getInstance();
	}

	@After
	public void drainMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A phone number no other test has used. */
	protected static String newPhone() {
		return "1380000" + PHONES.incrementAndGet();
	}

	/** Runs the main looper until the condition holds; background calls go on meanwhile. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls)
				: Robolectric.buildActivity(cls, intent);
		return controller.setup().get();
	}

	/** Waits for the screen that {@code from} starts, checks its class and brings it up. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		waitFor(cls.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent.getComponent());
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}
}
