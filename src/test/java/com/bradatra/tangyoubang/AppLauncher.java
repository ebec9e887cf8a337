/*
 * Starts the app at StartActivity_ and, at each hop, runs the main looper until the current screen
 * starts another, then builds that one from its intent. After the last hop, it walks the view tree
 * for visible text and draws the decor view into a 720 by 1280 bitmap.
 */
package com.bradatra.tangyoubang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.tangyoubang.ui.StartActivity_;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/**
 * Runs the app from its launcher (README: "Start the app"): follows the screens it opens until one
 * stays, prints that screen's texts and writes target/screen.png. The API server stand-in is the
 * one at -Dtyb.api.url, or one started here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppTestCase.PlainTabHost.class, AppTestCase.PlainTabSpec.class})
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// Port 0 lets the server choose a free port; the property is set before the first screen
		// is built.
		if (System.getProperty("tyb.api.url") == null) {
			System.setProperty("tyb.api.url", "http://127.0.0.1:" + ApiServer.start(0).port() + "/");
		}
		System.out.println("API server: " + System.getProperty("tyb.api.url"));
		Activity screen = Robolectric.buildActivity(StartActivity_.class).setup().get();
		// At most five hops, so screens that keep opening one another still end the walk.
		for (int hops = 0; hops < 5; hops++) {
			long end = System.currentTimeMillis() + 3000;
			// Runs queued main-thread work every 20 ms for up to 3 s; a screen that starts nothing
			// in that time is taken as the one that stays.
			while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			// Unlike the peek above, this removes the intent from the queue.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				break;
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// Building with the intent itself passes its extras to the next screen.
			screen = Robolectric.buildActivity(cls, next).setup().get();
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// 720 by 1280 pixels is w360dp-h640dp at xhdpi's factor of 2, the size set in @Config.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// The stream is closed even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}

	private static void printTexts(View view) {
		// A view that isn't visible is skipped along with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// TextViews with empty text are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
