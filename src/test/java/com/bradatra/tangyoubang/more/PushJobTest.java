package com.bradatra.tangyoubang.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PushJobTest extends AppTestCase {

	static Intent push(String action, String contentType, String message, String extra) {
		return new Intent(action).putExtra(JPushInterface.EXTRA_CONTENT_TYPE, contentType)
				.putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra);
	}

	@Test
	public void customMessageShowsDialog() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		Dialog before = ShadowDialog.getLatestDialog();
		app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "0", "该测血糖了", "{\"type\":\"1\"}"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + (dialog != before) + " " + ((TextView) dialog.findViewById(R.id.disc_content)).getText());
		dialog.findViewById(R.id.ok).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		System.out.println("NEXT " + shadowOf(main).getNextStartedActivity());
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "0", "新回答", "{\"type\":\"4\",\"topic_id\":\"7\"}"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent opened = shadowOf(app).getNextStartedActivity();
		System.out.println("OPENED " + opened + " " + opened.getExtras());
	}
}
