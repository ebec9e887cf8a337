package com.bradatra.tangyoubang.health;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.MainActivity_;

import org.junit.Test;

public class ScratchTest extends AppTestCase {
	@Test
	public void scratch() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		for (int i = 0; i < 5; i++) {
			main.tabHost.setCurrentTab(i);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			System.out.println("TAB " + i + " " + main.getSupportFragmentManager().getFragments());
		}
		main.tabHost.setCurrentTab(0);
		waitFor("missions", () -> ((View) main.findViewById(R.id.listView)).getVisibility() == View.VISIBLE);
		System.out.println("TITLE " + ((TextView) main.findViewById(R.id.title)).getText());
	}
}
