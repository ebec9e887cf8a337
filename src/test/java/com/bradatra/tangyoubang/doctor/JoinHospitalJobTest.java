/*
 * Covers joining a hospital, by scanned QR code or by typed hospital number, plus the reward
 * dialog. scan feeds the scanner screen one synthetic camera frame. It lays the screen out, raises
 * surfaceCreated on the fake holder's callbacks, and draws a QR code into an NV21 buffer inside
 * the finder frame mapped to preview coordinates. It then runs the screen's own DecodeTask with
 * the private scanHandler and idles the main looper, so the result's messages run before the
 * asserts. Results are checked by toast, by the scanner finishing with RESULT_OK, and by
 * hospital/patient/check, which reads 0 after a join and 1 after the rejected codes.
 */
package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.DialogActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.SaoyisaoActivity;
import com.bradatra.tangyoubang.ui.SaoyisaoActivity_;
import com.bradatra.tangyoubang.ui.ZJDoctorTalkActivity_;
import com.bradatra.tangyoubang.zxing.ActivityHandler;
import com.bradatra.tangyoubang.zxing.DecodeTask;
import com.bradatra.tangyoubang.zxing.PreviewFrame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JoinHospitalJobTest extends AppTestCase {

	/**
	 * Shows a QR code of {@code text} to the scanner: the surface comes up (the camera opens), and
	 * one preview frame, the code drawn in the finder's frame, goes to the decoder as the preview
	 * callback hands it on.
	 */
	@SuppressWarnings("unchecked")
	static void scan(SaoyisaoActivity_ scanner, String text) throws Exception {
		// The finder view needs a real size before convertToPreview can map its rectangle.
		DoctorJobTest.layOut(scanner);
		SurfaceView surface = scanner.findViewById(R.id.surface_view);
		SurfaceHolder holder = surface.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera.Size size = Camera.open().getParameters().getPreviewSize();
		// Maps the finder's on-screen rectangle into preview pixel coordinates, which is where the
		// decoder looks.
		Rect frame = scanner.finderView.convertToPreview(size);
		// The code must be square: a 300 by 240 frame gives side 240, and the matrix is side by
		// side.
		int side = Math.min(frame.width(), frame.height());
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// NV21 is a full-resolution Y plane followed by interleaved chroma at a quarter of the
		// size, so width*height*3/2 bytes. For example, 640 by 480 gives 307200 + 153600 = 460800.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 0xff turns every luminance byte white, so only the dark modules set to 0 below form the
		// code; only the Y plane is written.
		Arrays.fill(nv21, (byte) 0xff);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				if (code.get(x, y)) {
					// The Y offset is row (frame.top + y) times the stride size.width, plus column
					// frame.left + x. The code therefore sits at the frame's top-left corner.
					nv21[(frame.top + y) * size.width + frame.left + x] = 0;
				}
			}
		}
		// scanHandler is declared private on SaoyisaoActivity, so reflection reads it on the
		// generated subclass instance.
		Field handler = SaoyisaoActivity.class.getDeclaredField("scanHandler");
		handler.setAccessible(true);
		// The task runs on the test thread. Its outcome reaches the screen as messages through the
		// handler, which the idle below drains.
		new DecodeTask((ActivityHandler<SaoyisaoActivity>) handler.get(scanner), new PreviewFrame(nv21, size, frame), false).run();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void scannedHospitalCodeJoinsAndOpensPrivateDoctorTalk() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		ViewPager pager = DoctorJobTest.askDoctorTab(main);
		// The pager's parent is the tab's root view, which holds the right_part scan button.
		View tab = (View) pager.getParent();
		tab.findViewById(R.id.right_part).performClick();
		SaoyisaoActivity_ scanner = next(main, SaoyisaoActivity_.class);
		// The payload carries the hospital name that the talk title shows later and the hospital
		// code 10002.
		scan(scanner, "01|示例市中医院|10002");

		ZJDoctorTalkActivity_ talk = next(scanner, ZJDoctorTalkActivity_.class);
		assertEquals("成功加入医院", ShadowToast.getTextOfLatestToast());
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
		assertEquals(0, call("GET", "hospital/patient/check", QuestionJobTest.token(main), null).get("status"));
		TextView title = talk.findViewById(R.id.title);
		waitFor("hospital name", () -> "示例市中医院".contentEquals(title.getText()));

		// Hands the scanner's OK result to the main screen by hand. After the join, that result
		// leads the tab to hide its scan button.
		shadowOf(main).receiveResult(new Intent(main, SaoyisaoActivity_.class), Activity.RESULT_OK, null);
		assertEquals(View.GONE, tab.findViewById(R.id.right_part).getVisibility());
	}

	@Test
	public void emptyUnknownOrForeignCodesJoinNothing() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		// The scanner is started on its own; signIn above has already stored the account.
		SaoyisaoActivity_ scanner = start(SaoyisaoActivity_.class, null);
		scanner.findViewById(R.id.ll_inputnumbertitle).performClick();
		assertEquals("输入医院编号", ((TextView) scanner.findViewById(R.id.title)).getText().toString());
		// An empty number is refused on the device with a toast. 99999 is sent, and the server's
		// error text comes back asynchronously, hence the wait.
		scanner.findViewById(R.id.btn_EnterHospital).performClick();
		assertEquals("您输入的不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) scanner.findViewById(R.id.et_InputNumber)).setText("99999");
		scanner.findViewById(R.id.btn_EnterHospital).performClick();
		waitFor("server error", () -> "医院编码不存在".equals(ShadowToast.getTextOfLatestToast()));

		// A code outside the hospital format is refused, the scanner finishes, and the server
		// status stays 1.
		scan(scanner, "http://127.0.0.1/hospital/10001");
		assertEquals("不合法的机构码", ShadowToast.getTextOfLatestToast());
		assertTrue(scanner.isFinishing());
		assertEquals(1, call("GET", "hospital/patient/check", QuestionJobTest.token(main), null).get("status"));
	}

	@Test
	public void rewardDialogShowsTheRewardAndCloses() {
		// The reward text is shown as given, newline included, and ll_ok finishes the dialog
		// screen.
		DialogActivity_ dialog = start(DialogActivity_.class, new Intent().putExtra("reward", "复查任务已完成\n获得20个健康币"));
		assertEquals("复查任务已完成\n获得20个健康币", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.ll_ok).performClick();
		assertTrue(dialog.isFinishing());
	}
}
