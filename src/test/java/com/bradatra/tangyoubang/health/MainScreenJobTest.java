/*
 * Robolectric tests of the signed-in main screen, each beginning with signIn on a fresh account
 * that has a profile. They cover switching the five tabs and surviving a recreate, and exiting
 * with a second back press. They also cover the task tab's retry after a failed load, the update
 * offer and its download service, routing of an opened push notification, recording glucose with
 * its reminder alarms, and the glucose input checks. Slow work is awaited through waitFor
 * conditions. Posted work is run by idling the main looper through its shadow. Toasts and dialogs
 * are read as the latest one the shadows recorded, so each check must follow the action it
 * observes.
 */
package com.bradatra.tangyoubang.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.receiver.JpushReceiver;
import com.bradatra.tangyoubang.services.UpdateAppService;
import com.bradatra.tangyoubang.ui.DialogActivity_;
import com.bradatra.tangyoubang.ui.DoctorMainActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.fragment.AskDoctorFragment_;
import com.bradatra.tangyoubang.ui.fragment.CircleListFragment_;
import com.bradatra.tangyoubang.ui.fragment.BaseFeedFragment_;
import com.bradatra.tangyoubang.ui.fragment.MoreFragment_;
import com.bradatra.tangyoubang.ui.fragment.MissionTaskFragment_;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class MainScreenJobTest extends HealthTestCase {

	@Test
	public void fiveTabsOpenAndBackTwiceExits() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		// Each title is also the tag its fragment is found by, and the two arrays run in parallel
		// with the tab order: titles[i] must belong to the tab at index i and to fragments[i].
		String[] titles = {"任务", "消息", "问医生", "圈子", "更多"};
		Class<?>[] fragments = {MissionTaskFragment_.class, BaseFeedFragment_.class, AskDoctorFragment_.class,
				CircleListFragment_.class, MoreFragment_.class};
		for (int i = 0; i < titles.length; i++) {
			main.tabHost.setCurrentTab(i);
			String title = titles[i];
			// Finding the tag is not enough, because a fragment can be attached before it is
			// resumed; requiring isResumed makes the class check run on the fragment the tab
			// switch actually brought up.
			waitFor(title, () -> main.getSupportFragmentManager().findFragmentByTag(title) != null
					&& main.getSupportFragmentManager().findFragmentByTag(title).isResumed());
			Fragment shown = main.getSupportFragmentManager().findFragmentByTag(title);
			assertEquals(fragments[i], shown.getClass());
		}
		// after a turn of the phone the screen gets its tab fragments back and shows one, not all on top of each other
		MainActivity_ turned = (MainActivity_) controller(main).recreate().get();
		ViewGroup tabs = turned.findViewById(R.id.fragment_controller);
		int shownTabs = 0;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Counts the visible children of the fragment container; restored fragments that all
			// came back visible would give a count above 1.
			shownTabs += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, shownTabs);
		// The same key event is sent twice: the first press only shows a toast and leaves the
		// activity running, and only the second press, in sequence, finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		turned.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(turned.isFinishing());
		// The toast uses its own layout, so its text is read from that view's tv_toast_desc rather
		// than from the toast's plain text.
		assertEquals("请再按一次退出糖友帮!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_desc)).getText());
		turned.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(turned.isFinishing());
	}

	@Test
	public void taskTabRetriesAfterANetworkError() throws Exception {
		// the first main screen's own load ends before it closes: its result would end the next one's first load
		MainActivity_ main = signIn(newAccountWithProfile());
		// The list becoming visible marks the end of this screen's own load; closing only after
		// that keeps its result from landing on the next screen.
		waitFor("the first load", () -> main.findViewById(R.id.listView) != null
				&& main.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
		main.finish();
		close(main);
		// pointRestAt returns the address in use before the change, kept here and handed back
		// later; the new address has no server on it, so the next screen's loads fail.
		Object serverUrl = pointRestAt("http://127.0.0.1:1/");
		MainActivity_ offline = start(MainActivity_.class, null);
		// The tag appears before the fragment's view exists, so both are awaited before the view
		// is read.
		waitFor("task tab", () -> offline.getSupportFragmentManager().findFragmentByTag("任务") != null
				&& offline.getSupportFragmentManager().findFragmentByTag("任务").getView() != null);
		View tab = offline.getSupportFragmentManager().findFragmentByTag("任务").getView();
		waitFor("the error view", () -> tab.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
		// The server address is restored before the retry click, so the retry is the load that
		// succeeds.
		pointRestAt(serverUrl);
		tab.findViewById(R.id.igv_error_refresh).performClick();
		waitFor("the missions", () -> tab.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
		// After the successful retry the loading spinner must also be gone, not just the list
		// shown.
		assertEquals(View.GONE, tab.findViewById(R.id.loading_view).getVisibility());
	}

	@Test
	public void newerServerVersionIsOfferedAndDownloaded() throws Exception {
		// External storage is reported as mounted, with 10000 total, free and available blocks, so
		// a storage check before the download finds room.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		// Set before signIn so the flag is already in effect when the main screen starts.
		updateCheckDue = true;
		signIn(newAccountWithProfile());
		// the app is 1.0, the server lists 2.0.0
		waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work is posted to the main looper; idling it lets the service start be
		// recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedService takes the intent off the queue, and that same intent drives the
		// service built below.
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(UpdateAppService.class.getName(), download.getComponent().getClassName());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// create alone runs only the service's creation, and the progress notification already
		// exists at that point, so its ticker is checked before handleIntent runs the download
		// itself.
		IntentServiceController<UpdateAppService> service = Robolectric.buildIntentService(UpdateAppService.class, download).create();
		Notification progress = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("下载更新糖友帮APP", progress.tickerText);
		service.handleIntent();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent must point at the downloaded file, which must hold 65536 bytes.
		assertEquals(65536, new File(install.getData().getPath()).length());
		// Once the download ends, its progress notification has been removed.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void openedPushNotificationRoutesToItsScreen() throws Exception {
		signIn(newAccountWithProfile());
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// The payload carries type and doctor_id as JSON strings; the doctor screen later receives
		// 7 as an int extra, so the routing has to parse the string.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"6\",\"doctor_id\":\"7\"}");
		new JpushReceiver().onReceive(app, push);
		// idleFor advances the main looper's clock by one second, so work posted with a delay also
		// runs before the started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent toMain = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity_.class.getName(), toMain.getComponent().getClassName());
		// Routing takes two hops: the receiver starts the main screen, and the main screen, opened
		// with that intent and its extras, starts the doctor screen.
		MainActivity_ main = open(MainActivity_.class, toMain).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent doctor = shadowOf(main).getNextStartedActivity();
		assertEquals(DoctorMainActivity_.class.getName(), doctor.getComponent().getClassName());
		assertEquals(7, doctor.getIntExtra("doctor_id", 0));
	}

	@Test
	public void taskTabRecordsGlucoseCollectsTheMissionAndRemindersFire() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Signing in schedules eight reminder alarms, and this waits until all of them are
		// scheduled.
		waitFor("reminders", () -> shadowOf(alarms).getScheduledAlarms().size() == 8);
		ScheduledAlarm first = shadowOf(alarms).getScheduledAlarms().get(0);
		shadowOf(alarms).fireAlarm(first);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		// The reminder uses custom remote views, so they are applied to real views to read the
		// reminder's name.
		View shown = reminder.contentView.apply(app, null);
		assertEquals("空腹血糖", ((TextView) shown.findViewById(R.id.notify_name)).getText().toString());
		assertEquals(MainActivity_.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

		// waitForText returns the text view; its parent is the mission row, the row's parent is
		// the missions container, and that container's parent holds the collapse arrow.
		View item = (View) waitForText(main, "空腹血糖").getParent();
		View missions = (View) item.getParent();
		View arrow = ((View) missions.getParent()).findViewById(R.id.ib_arrow);
		// The first touch collapses the missions; the second expands them again, so the add_task
		// control can be touched.
		touch(arrow);
		assertEquals(View.GONE, missions.getVisibility());
		touch(arrow);
		touch(item.findViewById(R.id.add_task));
		((EditText) item.findViewById(R.id.et_blood_glucose_value)).setText("6.5");
		((View) item.findViewById(R.id.tv_show_time_phase).getParent()).performClick();
		// Confirming the picker without moving its wheels keeps the default phase, which must read
		// 早餐前.
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.ok_btn).performClick();
		assertEquals("早餐前", ((TextView) item.findViewById(R.id.tv_show_time_phase)).getText().toString());
		item.performClick();
		Intent reward = open(main, DialogActivity_.class).get().getIntent();
		assertEquals("空腹血糖任务已完成\n获得5个健康币", reward.getStringExtra("reward"));
		// Collecting the mission leaves 7 of the 8 alarms seen after sign-in, so its reminder for
		// today is dropped.
		assertEquals(7, shadowOf(alarms).getScheduledAlarms().size());
		Map<?, ?> today = get("illness/fitness_mission/today_missions_record/" + patientId());
		assertTrue(String.valueOf(today.get("guide_language")).contains("今天已完成1项任务"));
	}

	@Test
	public void glucoseOutsideItsRangeOrWithoutPhaseIsNotSent() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		View item = (View) waitForText(main, "空腹血糖").getParent();
		item.performClick();
		EditText value = item.findViewById(R.id.et_blood_glucose_value);
		// 26 is above the allowed 2 to 25, so the value is refused and the field is cleared.
		value.setText("26");
		item.performClick();
		assertEquals("血糖值应该在2-25之间，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", value.getText().toString());
		// 25 passes the range check, so it is inclusive at the top; the next refusal is only about
		// the missing time phase.
		value.setText("25");
		item.performClick();
		assertEquals("请选择时段", ShadowToast.getTextOfLatestToast());
		// a blank value is not sent either, and the screen is not left waiting for it
		value.setText(" ");
		item.performClick();
		// A blank value is rejected before any request, so the loading dialog is not left open
		// and, after idling, no screen is started.
		assertFalse(main.loadingDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
