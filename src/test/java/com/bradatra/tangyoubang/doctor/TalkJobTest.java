/*
 * Covers chat: the specialist talk screen, the private-doctor talk reached by joining a hospital,
 * and their edge cases. doctorWrites acts as a doctor through the server, finding the dialogue
 * with the patient's actor id and posting numbered messages, so each test seeds the chat before
 * opening a screen. The screens are then checked for paging (the latest ten, more after a
 * pull-down), for replies the doctor reads back from the server, and for the disclaimer dialog.
 * pullDown sends a real touch gesture through the laid-out window, since the list reacts only to
 * touch events.
 */
package com.bradatra.tangyoubang.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Hospital;
import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.model.protocol.SpecialistDoctor;
import com.bradatra.tangyoubang.more.PushJobTest;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.YKDoctorTalkActivity_;
import com.bradatra.tangyoubang.ui.ZJDoctorTalkActivity_;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TalkJobTest extends AppTestCase {

	static String me(Activity activity) {
		// The actor id signIn stored, used as the patient's id in the dialogue queries.
		return ((TybApplication) activity.getApplication()).settingsPrefs.getActorId().get();
	}

	/** The doctor writes {@code count} messages to the signed-in patient. */
	static void doctorWrites(String doctorId, Activity app, int count) throws Exception {
		String doctor = server.doctorToken(doctorId);
		// The doctor's GET for this actor returns the dialogue, whose id is turned into a string
		// for the post path.
		String dialogue = String.valueOf(((Map<?, ?>) call("GET", "pm/dialogues/messages?actor_ids=" + me(app), doctor, null).get("dialogue"))
				.get("dialogue_id"));
		// Messages are numbered from 1 to count in order, so the newest one is number count.
		for (int i = 1; i <= count; i++) {
			call("POST", "pm/dialogues/" + dialogue + "/messages", doctor, "content=" + enc("第" + i + "条"));
		}
	}

	static List<Message> messages(ListView list) {
		return DoctorJobTest.rows(list, Message.class);
	}

	/** The disclaimer dialogs on the screen now. */
	static List<Dialog> disclaimers(Activity activity) {
		// Of the dialogs PushJobTest.shown finds for the disclaimer text, only those still showing
		// are kept.
		return PushJobTest.shown(activity.getString(R.string.disc_content)).stream().filter(Dialog::isShowing).collect(Collectors.toList());
	}

	/** Scrolls the chat to its top and drags a finger down over it, as a person pulls for earlier messages. */
	static void pullDown(Activity activity) {
		// Selecting row 0 and laying out is done twice, so the list rests at its top when the
		// gesture starts.
		for (int i = 0; i < 2; i++) {
			((ListView) activity.findViewById(R.id.refresh_list_view)).setSelection(0);
			DoctorJobTest.layOut(activity);
		}
		View decor = activity.getWindow().getDecorView();
		View pull = activity.findViewById(R.id.chatting_pull_down_view);
		long t = SystemClock.uptimeMillis();
		int[] at = new int[2];
		// Touch coordinates are window coordinates. The finger lands 100 px in from the left edge
		// and 5 px below the top of the pull-down view.
		pull.getLocationInWindow(at);
		float x = at[0] + 100, y = at[1] + 5;
		// Down, moves of 60 and 200 px, then up, 50 ms apart, all sent through the decor so normal
		// dispatch reaches the list.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + 60, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + 200, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + 200, 0));
	}

	@Test
	public void specialistTalkShowsDialogueRepliesAndPullsEarlier() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		// Twelve messages: the screen first shows the last ten, 3 to 12, and a pull-down adds 1
		// and 2.
		doctorWrites("1", main, 12);
		ViewPager pager = DoctorJobTest.askDoctorTab(main);
		ListView doctors = DoctorJobTest.page(pager, 0);
		waitFor("specialists", () -> !DoctorJobTest.rows(doctors, SpecialistDoctor.class).isEmpty());
		// The first position after the headers builds the first specialist's row, and its ask
		// button is clicked directly.
		int row = doctors.getHeaderViewsCount();
		doctors.getAdapter().getView(row, null, doctors).findViewById(R.id.ll_ask_doctor).performClick();
		YKDoctorTalkActivity_ talk = next(main, YKDoctorTalkActivity_.class);
		assertEquals("王明", ((TextView) talk.findViewById(R.id.title)).getText().toString());
		ListView list = talk.findViewById(R.id.refresh_list_view);
		waitFor("last ten messages", () -> messages(list).size() == 10);
		assertEquals("第3条", messages(list).get(0).content);
		assertEquals("第12条", messages(list).get(9).content);

		pullDown(talk);
		waitFor("earlier messages", () -> messages(list).size() == 12);
		assertEquals("第1条", messages(list).get(0).content);

		((EditText) talk.findViewById(R.id.et_msg_content)).setText("谢谢医生");
		talk.findViewById(R.id.tv_send_msg).performClick();
		waitFor("reply", () -> messages(list).size() == 13);
		assertEquals("谢谢医生", messages(list).get(12).content);
		// The doctor's read returns the newest message at index 0, which is the patient's reply.
		List<?> read = (List<?>) call("GET", "pm/dialogues/messages?actor_ids=" + me(main), server.doctorToken("1"), null).get("messages");
		assertEquals("谢谢医生", ((Map<?, ?>) read.get(0)).get("content"));

		// one disclaimer however many loads came while it was open, and none after back put it away
		assertEquals(1, disclaimers(talk).size());
		disclaimers(talk).get(0).onBackPressed();
		((EditText) talk.findViewById(R.id.et_msg_content)).setText("好的");
		talk.findViewById(R.id.tv_send_msg).performClick();
		waitFor("second reply", () -> messages(list).size() == 14);
		assertEquals(0, disclaimers(talk).size());
	}

	@Test
	public void hospitalJoinedFromListOpensPrivateDoctorTalk() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		// Doctor 2 writes one message, so the hospital talk opens with it already in the list.
		doctorWrites("2", main, 1);
		ViewPager pager = DoctorJobTest.askDoctorTab(main);
		waitFor("hospitals", () -> pager.getAdapter().getCount() == 2 && !DoctorJobTest.rows(DoctorJobTest.page(pager, 1), Hospital.class).isEmpty());
		ListView hospitals = DoctorJobTest.page(pager, 1);
		// The join button of the first hospital row.
		hospitals.getAdapter().getView(hospitals.getHeaderViewsCount(), null, hospitals).findViewById(R.id.ll_com_in_hospital).performClick();
		ZJDoctorTalkActivity_ talk = next(main, ZJDoctorTalkActivity_.class);
		assertEquals("成功加入医院", ShadowToast.getTextOfLatestToast());
		assertEquals(0, call("GET", "hospital/patient/check", QuestionJobTest.token(main), null).get("status"));

		TextView title = talk.findViewById(R.id.title);
		waitFor("hospital name", () -> "示例市第一人民医院".contentEquals(title.getText()));
		ListView list = talk.findViewById(R.id.refresh_list_view);
		assertEquals("第1条", messages(list).get(0).content);
		((EditText) talk.findViewById(R.id.et_msg_content)).setText("今天空腹7.2");
		talk.findViewById(R.id.tv_send_msg).performClick();
		waitFor("reply", () -> messages(list).size() == 2);
		List<?> read = (List<?>) call("GET", "pm/dialogues/messages?actor_ids=" + me(main), server.doctorToken("2"), null).get("messages");
		assertEquals("今天空腹7.2", ((Map<?, ?>) read.get(0)).get("content"));
	}

	@Test
	public void privateDoctorTalkWithoutHospitalWaitsForApprovalAndEmptyReplyIsNotSent() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		// With no hospital joined, the private-doctor talk shows the approval hint and the
		// no-doctor panel.
		ZJDoctorTalkActivity_ talk = start(ZJDoctorTalkActivity_.class, null);
		TextView hint = talk.findViewById(R.id.tv_error_info);
		waitFor("approval hint", () -> "目前尚未通过医生的审核，请耐心等待".contentEquals(hint.getText()));
		assertEquals(View.VISIBLE, talk.findViewById(R.id.ll_no_doctor).getVisibility());

		doctorWrites("1", main, 1);
		// doctor_id is passed as the int 1.
		YKDoctorTalkActivity_ yk = start(YKDoctorTalkActivity_.class, new Intent().putExtra("doctor_id", 1));
		ListView list = yk.findViewById(R.id.refresh_list_view);
		waitFor("dialogue", () -> messages(list).size() == 1);
		((EditText) yk.findViewById(R.id.et_msg_content)).setText("   ");
		yk.findViewById(R.id.tv_send_msg).performClick();
		assertEquals("发送内容不允许为空!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((List<?>) call("GET", "pm/dialogues/messages?actor_ids=" + me(main), server.doctorToken("1"), null).get("messages")).size());
	}

	@Test
	public void hospitalJoinedElsewhereOpensTheTalkAndTheTabFollows() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		ViewPager pager = DoctorJobTest.askDoctorTab(main);
		waitFor("hospitals", () -> pager.getAdapter().getCount() == 2 && !DoctorJobTest.rows(DoctorJobTest.page(pager, 1), Hospital.class).isEmpty());
		// The join goes straight to the server, so the tab on screen has not yet seen it.
		call("POST", "hospital/join/10002", QuestionJobTest.token(main), null);
		ListView hospitals = DoctorJobTest.page(pager, 1);
		hospitals.getAdapter().getView(hospitals.getHeaderViewsCount(), null, hospitals).findViewById(R.id.ll_com_in_hospital).performClick();
		next(main, ZJDoctorTalkActivity_.class);
		View tab = (View) pager.getParent();
		// 600 ms of virtual time lets delayed tab updates run. The scan button is then gone and
		// the pager is back at page 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.GONE, tab.findViewById(R.id.right_part).getVisibility());
		assertEquals(0, pager.getCurrentItem());
		// The hospital choice button opens the talk again.
		tab.findViewById(R.id.iv_choice_hospital).performClick();
		next(main, ZJDoctorTalkActivity_.class);
	}
}
