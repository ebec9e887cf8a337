package com.bradatra.tangyoubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.NativeLoginActivity_;
import com.fasterxml.jackson.databind.ObjectMapper;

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
	/** The screens the test brought up, so that one that has finished can be closed. */
	private static final Map<Activity, ActivityController<?>> SCREENS = new java.util.HashMap<Activity, ActivityController<?>>();
	private static final AtomicInteger PHONES = new AtomicInteger(1000);
	protected TybApplication app;
	/** Runs this test's background calls; the next test starts once they have ended. */
	private ExecutorService background;
	/** Whether the main screen's daily version check runs; off, its dialog can't cover a job's. */
	protected boolean updateCheckDue = false;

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
		// the QQ stand-in keeps its session for the process; each test is a new start of the app
		Field qqSessions = Class.forName("com.tencent.connect.auth.QQAuth").getDeclaredField("TOKENS");
		qqSessions.setAccessible(true);
		((Map<?, ?>) qqSessions.get(null)).clear();
		TybApplication.eventBus = EventBus.getDefault();
		background = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
		BackgroundExecutor.setExecutor(background);
		SCREENS.clear();
		app = TybApplication.getInstance();
	}

	/**
	 * Ends every screen the test brought up and waits for its background calls, as the end of the
	 * app's process would: a screen left running keeps its timers (the doctor talks poll every
	 * 15 s), and a call still running writes the cache of the next test's start.
	 */
	@After
	public void endScreens() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (ActivityController<?> controller : SCREENS.values()) {
			controller.close();
		}
		background.shutdown();
		background.awaitTermination(30, TimeUnit.SECONDS);
	}

	/** The controller of a screen the test brought up, or null. */
	protected static ActivityController<?> controller(Activity screen) {
		return SCREENS.get(screen);
	}

	/** Keeps the screen's controller, so that the screen ends with the test. */
	protected static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
		SCREENS.put(controller.get(), controller);
		return controller;
	}

	/**
	 * Makes an account on the server (phone, password "secret1", a patient whose set-up steps are
	 * done) and returns its phone; the app itself holds no token yet.
	 */
	protected static String newAccountWithProfile() throws Exception {
		String phone = newPhone();
		call("GET", "users/native/register/phone/validation_code?phone=" + phone, null, null);
		Map<?, ?> token = call("POST", "users/native/register/phone", null, "phone=" + phone
				+ "&password=secret1&display_name=u" + phone + "&validate_code=" + server.codeSentTo(phone));
		String accessToken = (String) token.get("access_token");
		Map<?, ?> patient = call("POST", "illness/patients", accessToken, "real_name=" + enc("张三") + "&relation_type=SELF");
		call("PUT", "illness/diabetes/profiles/" + patient.get("patient_id"), accessToken,
				"step=3&gender=1&birthday=1970-01-01&body_height=170&body_weight=70&diabetes_type=2&sport_level=1");
		return phone;
	}

	/** Signs in through the app's sign-in screen and returns the main screen it opens. */
	protected MainActivity_ signIn(String phone) {
		return signInMain(phone).get();
	}

	/** Like {@code signIn}, but hands back the main screen's controller, to stop it or send it to the background. */
	protected ActivityController<MainActivity_> signInMain(String phone) {
		if (!updateCheckDue) {
			markUpdateChecked();
		}
		NativeLoginActivity_ login = start(NativeLoginActivity_.class, null);
		((android.widget.EditText) login.findViewById(R.id.input_email_or_phone)).setText(phone);
		((android.widget.EditText) login.findViewById(R.id.input_pwd)).setText("secret1");
		login.findViewById(R.id.login_btn).performClick();
		ActivityController<MainActivity_> main = open(login, MainActivity_.class);
		close(login);
		return main;
	}

	/** Stores today as the day of the last version check, so the main screen doesn't check again. */
	protected static void markUpdateChecked() {
		TybApplication.getInstance().settingsPrefs.editor().versionUpdateData()
				.put(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).apply();
	}

	protected static String enc(String text) throws Exception {
		return URLEncoder.encode(text, "UTF-8");
	}

	/** One plain HTTP call to the server stand-in, for setting up data; returns the JSON body. */
	protected static Map<?, ?> call(String method, String path, String accessToken, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/tyb/api/v1/" + path)
				.openConnection();
		c.setRequestMethod(method);
		if (accessToken != null) {
			c.setRequestProperty("access_token", accessToken);
		}
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		assertEquals(path, 200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return new ObjectMapper().readValue(in, Map.class);
		}
	}

	/** Points the app's REST client at another root URL and returns the one it had. */
	protected Object pointRestAt(Object url) throws Exception {
		Object rest = field(ApiClient.getInstance_(app), "restApi"), before = field(rest, "baseUrl");
		setField(rest, "baseUrl", url);
		return before;
	}

	protected static void setField(Object owner, String name, Object value) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	protected static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		throw new NoSuchFieldException(name);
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

	/** Taps an item of the list, counting past the list's headers. */
	protected static void tap(ListView list, int index) {
		tapRow(list, index + list.getHeaderViewsCount());
	}

	/** Taps the list's row at an adapter position, once the row is on screen. */
	protected static void tapRow(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		touch(list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	/**
	 * A finger down and up at the centre of the view's part on the screen, given to its window:
	 * the views in front of it take the touch first, as they do on the screen.
	 */
	protected static void touch(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		Rect shown = new Rect();
		assertTrue("on the screen: " + view, view.getGlobalVisibleRect(shown));
		float x = shown.exactCenterX();
		float y = shown.exactCenterY();
		long t = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// a list clicks its row once the row's pressed state has shown, a gesture detector once no
		// second tap can follow
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return track(intent == null ? Robolectric.buildActivity(cls).setup()
				: Robolectric.buildActivity(cls, intent).setup()).get();
	}

	/** Waits for the screen that {@code from} starts, checks its class and brings it up. */
	protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
		waitFor(cls.getSimpleName() + " to be started", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent.getComponent());
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return track(Robolectric.buildActivity(cls, intent).setup());
	}

	/** Like {@code open}, and {@code from} is closed if it has finished. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		T screen = open(from, cls).get();
		close(from);
		return screen;
	}

	/**
	 * Destroys a screen that has finished, as the system does: one left alive keeps taking the
	 * events and starting the screens meant for the next one.
	 */
	protected static void close(Activity screen) {
		ActivityController<?> controller = SCREENS.get(screen);
		if (controller != null && screen.isFinishing() && !screen.isDestroyed()) {
			SCREENS.remove(screen);
			controller.pause().stop().destroy();
		}
	}
}
