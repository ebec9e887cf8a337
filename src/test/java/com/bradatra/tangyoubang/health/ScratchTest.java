package com.bradatra.tangyoubang.health;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScratchTest extends AppTestCase {
	static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = withText(g.getChildAt(i), text);
				if (v != null) return v;
			}
		}
		return null;
	}

	@Test
	public void scratch() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		waitFor("alarms", () -> !shadowOf(am).getScheduledAlarms().isEmpty());
		System.out.println("ALARMS " + shadowOf(am).getScheduledAlarms().size());
		View root = main.getWindow().getDecorView();
		waitFor("missions", () -> withText(root, "空腹血糖") != null);
		View title = withText(root, "空腹血糖");
		View item = (View) title.getParent();
		item.performClick();
		EditText value = item.findViewById(R.id.et_blood_glucose_value);
		value.setText("6.5");
		((View) value.getParent()).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.ok_btn).performClick();
		System.out.println("PHASE " + ((TextView) item.findViewById(R.id.tv_show_time_phase)).getText());
		item.performClick();
		waitFor("reward", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent reward = shadowOf(main).getNextStartedActivity();
		System.out.println("REWARD " + reward + " " + reward.getStringExtra("reward"));
	}
}
