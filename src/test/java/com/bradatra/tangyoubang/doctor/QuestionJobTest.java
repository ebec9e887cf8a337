package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.AskDoctorActivity_;
import com.bradatra.tangyoubang.ui.AskDoctorResultActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.TangyouClinicActivity_;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class QuestionJobTest extends AppTestCase {

	/** Opens the clinic from the main screen's "more" tab. */
	static TangyouClinicActivity_ openClinic(MainActivity_ main) {
		main.tabHost.setCurrentTab(4);
		waitFor("more tab", () -> main.findViewById(R.id.layerTangyouClinic) != null);
		main.findViewById(R.id.layerTangyouClinic).performClick();
		return next(main, TangyouClinicActivity_.class);
	}

	/** Picks an image in the album and returns the crop's bitmap, as the picker and the crop screen would. */
	static void pickImage(AskDoctorActivity_ ask) {
		ask.findViewById(R.id.imgAblum).performClick();
		ShadowActivity shadow = shadowOf(ask);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
	}

	@Test
	public void questionWithImageOpensResultAndReachesServer() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		TangyouClinicActivity_ clinic = openClinic(main);
		clinic.findViewById(R.id.btnAskExpert).performClick();
		AskDoctorActivity_ ask = next(clinic, AskDoctorActivity_.class);
		pickImage(ask);
		ListView images = ask.findViewById(R.id.horiListView);
		waitFor("uploaded image", () -> images.getAdapter().getCount() == 1);
		((EditText) ask.findViewById(R.id.editContent)).setText("空腹血糖偏高怎么办？");
		ask.findViewById(R.id.right_part).performClick();
		next(ask, AskDoctorResultActivity_.class);
		System.out.println("DONE");
	}
}
