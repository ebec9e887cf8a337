/*
 * Delivers push broadcasts to the app's receiver and moves the main looper's clock with after,
 * then checks which dialogs appear and which screens the taps start. A custom message shows its
 * dialog after a delay, and its OK button opens the lesson screen. An opened notification goes
 * through MainActivity_ to the question it names. Empty and repeated reminders add no dialog.
 */
package com.bradatra.tangyoubang.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.receiver.JpushReceiver;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.QuestionDetailActivity_;
import com.bradatra.tangyoubang.ui.TangYouInfoActivity_;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PushJobTest extends MoreTestCase {

	/** Delivers a push the way the push service does: a broadcast to the app's receiver. */
	void push(String action, String contentType, String message, String extra) {
		app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_CONTENT_TYPE, contentType)
				.putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
		// Idling runs the delivery and anything posted without delay; delayed work waits for
		// after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void after(long millis) {
		// Advances the paused main looper's clock, running the tasks that fall due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The push dialogs shown so far with this text; the version check may show its own dialog. */
	public static List<Dialog> shown(String text) {
		List<Dialog> found = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView content = (TextView) dialog.findViewById(R.id.disc_content);
			// Dialogs without the push layout's content view, such as a version-check dialog, are
			// skipped by the null check.
			if (content != null && text.equals(content.getText().toString())) {
				found.add(dialog);
			}
		}
		return found;
	}

	@Test
	public void customMessageDialogAndOpenedNotificationRouteToTheirScreens() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "1", "今天的控糖课已更新", "{\"type\":\"1\"}");
		// a second message, without a content type, comes in while the first one waits; Android
		// makes a new receiver for each broadcast
		new JpushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "医生回复了你").putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\"}"));
		// The observed timing: 3 s in, only the message without a content type is showing; by 12 s
		// the content-type "1" message shows as well.
		after(3000);
		assertEquals(0, shown("今天的控糖课已更新").size());
		assertEquals(1, shown("医生回复了你").size());
		after(9000);
		assertEquals(1, shown("今天的控糖课已更新").size());
		shown("今天的控糖课已更新").get(0).findViewById(R.id.ok).performClick();
		// deliver the broadcast first: a frame scheduled meanwhile moves the clock on by 15 ms, so the
		// 400 ms of handleNotification are counted from its delivery
		shadowOf(Looper.getMainLooper()).idle();
		after(400);
		Intent lesson = shadowOf(main).getNextStartedActivity();
		assertEquals(TangYouInfoActivity_.class.getName(), lesson.getComponent().getClassName());
		String token = app.settingsPrefs.getAccessToken().get();
		// The lesson screen receives the patient_id that the server holds on this account's
		// diabetes profile.
		assertEquals(call("GET", "illness/diabetes/profiles/" + app.settingsPrefs.getActorId().get(), token, null).get("patient_id"),
				lesson.getStringExtra("patient_id"));

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "0", "医生回答了你的问题", "{\"type\":\"4\",\"topic_id\":\"7\"}");
		after(500);
		// The opened notification starts an activity from the application, marked with the
		// action_notification_opened extra.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertTrue(opened.getBooleanExtra("action_notification_opened", false));
		// MainActivity_ is started with that intent as Android would; 400 ms later it starts the
		// question detail with topic_id "7" taken from the extra JSON.
		MainActivity_ reopened = start(MainActivity_.class, opened);
		after(400);
		Intent answer = shadowOf(reopened).getNextStartedActivity();
		assertEquals(QuestionDetailActivity_.class.getName(), answer.getComponent().getClassName());
		assertEquals("7", answer.getStringExtra("topic_id"));
	}

	@Test
	public void emptyOrAlreadyShownReminderShowsNoDialog() throws Exception {
		signIn(newAccountWithProfile());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "0", "", "{\"type\":\"1\"}");
		after(3000);
		assertEquals(0, shown("").size());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "0", "该测血糖了", "{\"type\":\"1\"}");
		after(3000);
		Dialog reminder = shown("该测血糖了").get(0);
		// The cannel button dismisses the reminder.
		reminder.findViewById(R.id.cannel).performClick();
		assertFalse(reminder.isShowing());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "0", "该测血糖了", "{\"type\":\"1\"}");
		after(3000);
		// Shown dialogs stay in ShadowDialog's list after dismissal, so a count still of 1 means
		// the repeated reminder showed no new dialog.
		assertEquals(1, shown("该测血糖了").size());
	}
}
