/*
 * Drives the account flows end to end under Robolectric. Each test starts the real screens, types
 * into their fields, clicks their buttons and follows the screens they start. Meanwhile the base
 * class's test server registers accounts, records the verification codes it sends and answers
 * direct HTTP checks afterwards. The helpers model screen changes: go moves on and stops the
 * screen left behind, back returns a finished child's result to its parent and resumes the parent,
 * and settle and waitFor run the main looper until asynchronous work lands. Account builders
 * create server state through plain calls, so each UI test starts at the step it exercises.
 */
package com.bradatra.tangyoubang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bradatra.tangyoubang.AppTestCase;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.ui.BaseActivity;
import com.bradatra.tangyoubang.ui.CreateInfoActivity_;
import com.bradatra.tangyoubang.ui.DisclaimerActivity_;
import com.bradatra.tangyoubang.ui.FenXingTiZhengActivity_;
import com.bradatra.tangyoubang.ui.FindPwdByEmailActivity_;
import com.bradatra.tangyoubang.ui.FindPwdByPhone2Activity_;
import com.bradatra.tangyoubang.ui.FindPwdByPhoneActivity_;
import com.bradatra.tangyoubang.ui.FindPwdWayActivity_;
import com.bradatra.tangyoubang.ui.HabitHistoryActivity_;
import com.bradatra.tangyoubang.ui.HelpActivity_;
import com.bradatra.tangyoubang.ui.LinkifyWapActivity_;
import com.bradatra.tangyoubang.ui.LocalAccountActivity_;
import com.bradatra.tangyoubang.ui.LoginActivity_;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.MedicineUseActivity_;
import com.bradatra.tangyoubang.ui.NativeLoginActivity_;
import com.bradatra.tangyoubang.ui.PerfectInfoActivity_;
import com.bradatra.tangyoubang.ui.RegistActivity2_;
import com.bradatra.tangyoubang.ui.RegistActivity3_;
import com.bradatra.tangyoubang.ui.RegistActivity_;
import com.bradatra.tangyoubang.ui.ResetPwdActivity_;
import com.bradatra.tangyoubang.ui.SelectMedicineActivity_;
import com.bradatra.tangyoubang.ui.StartActivity_;
import com.bradatra.tangyoubang.ui.SystemSettingActivity_;
import com.bradatra.tangyoubang.ui.TangyoubangTeamActivity_;
import com.bradatra.tangyoubang.ui.TencentAuthActivity_;
import com.bradatra.tangyoubang.ui.WebViewActivity_;
import com.bradatra.tangyoubang.ui.view.ViewFlow;

import kankan.wheel.widget.WheelView;

/** Start, sign-in and the first-run profile steps, each run from the app's own screens. */
public class AccountJobTest extends AppTestCase {

	<T extends Activity> T open(Class<T> cls) {
		return start(cls, null);
	}

	/**
	 * Like {@code next}, and the screen left behind is stopped (destroyed if it finished), as the
	 * system does once the new one covers it; a stopped screen no longer receives events.
	 */
	<T extends Activity> T go(Activity from, Class<T> cls) {
		// The two-argument open from the base class starts cls from from; get() yields the new
		// screen.
		T screen = open(from, cls).get();
		// A null controller means from was not started through a controller. Such a screen is only
		// unregistered from the bus, so it stops reacting to events.
		ActivityController<?> old = controller(from);
		if (old != null) {
			// Pause comes before stop, the order the system uses once the new screen covers the
			// old one.
			old.pause().stop();
			// Only a finished screen is destroyed; one still on the back stack stays stopped so
			// back can restart it later.
			if (from.isFinishing()) {
				old.destroy();
			}
		} else {
			((BaseActivity) from).unregisterEventBus();
		}
		return screen;
	}

	/** Closes the finished screen {@code from}, hands {@code to} its result if any and brings {@code to} up again. */
	void back(Activity from, Activity to) {
		// Precondition: from must already have finished itself, for example through a confirm or
		// back button.
		assertTrue(from.isFinishing());
		controller(from).pause().stop().destroy();
		// A result is delivered only if from set one. Robolectric matches from's intent against
		// the request code recorded when to started it, so from must be the screen to started.
		if (shadowOf(from).getResultIntent() != null) {
			shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		}
		// Restart then resume, the path a stopped screen takes when the screen covering it closes.
		// This relies on go having stopped to.
		controller(to).restart().resume();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		// performClick runs the listener at once, so any toast, field error or started intent can
		// be checked on the next line.
		a.findViewById(id).performClick();
	}

	static String toast() {
		// Null when no toast has been shown yet in this test.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Lets the main looper's clock run on (delayed posts) until {@code from} starts a screen. */
	static void settle(Activity from) {
		waitFor("a screen after a delay", () -> {
			// Each poll advances the fake clock by 100 ms so delayed posts fire. Nothing is
			// started until that clock passes the screen's delay.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(from).peekNextStartedActivity() != null;
		});
	}

	static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		// Down at x=300, then a move to 150, then up at 20: a 280-pixel leftward drag in 40 ms,
		// fast enough to count as a fling to the next page.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20, 400, 0));
	}

	/** Picks item {@code index} on the picker dialog's left wheel and confirms it. */
	static void pick(int index) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The click that opens the picker must already have happened, or this sees an older or
		// missing dialog.
		assertTrue(dialog.isShowing());
		// A negative index leaves the wheel where it is and only confirms, which accepts the
		// default item.
		if (index >= 0) {
			((WheelView) dialog.findViewById(R.id.left_picker)).setCurrentItem(index);
		}
		dialog.findViewById(R.id.ok_btn).performClick();
	}

	static void markHelpSeen(Context context) {
		// Writing false records the help pages as already seen, so the start screen skips them.
		// commit writes synchronously before the screen reads it.
		context.getSharedPreferences("HELP_NEVERSHOWED", Context.MODE_PRIVATE).edit()
				.putBoolean("HELP_NEVERSHOWED", false).commit();
	}

	/** Registers the phone on the server with password "secret1"; returns the tokens. */
	static Map<?, ?> newAccount(String phone) throws Exception {
		// Asking for a code first makes the server record one for this phone, which codeSentTo
		// then reads.
		call("GET", "users/native/register/phone/validation_code?phone=" + phone, null, null);
		return call("POST", "users/native/register/phone", null, "phone=" + phone
				+ "&password=secret1&display_name=u" + phone + "&validate_code=" + server.codeSentTo(phone));
	}

	/** An account whose patient is made but whose set-up steps are not; returns the phone. */
	static String newAccountWithPatient() throws Exception {
		String phone = newPhone();
		// relation_type 0 is the value the sign-in test later expects in the relation_ship extra
		// of step 1.
		call("POST", "illness/patients", (String) newAccount(phone).get("access_token"), "real_name=" + enc("李四") + "&relation_type=0");
		return phone;
	}

	static Map<?, ?> passwordLogin(String phone, String password) throws Exception {
		// The phone is sent as display_name. The password goes unencoded, which suits the plain
		// passwords used here.
		return call("POST", "oauth2/access_token", null, "grant_type=password&display_name=" + phone + "&password=" + password);
	}

	String storedToken() {
		// The token the app itself stored after signing in, used to check the app's session
		// against the server.
		return app.settingsPrefs.getAccessToken().get();
	}

	// ---------------------------------------------------------------- job 1: start

	@Test
	public void firstStartShowsHelpPagesThenPhoneSignIn() {
		// setup runs create, start and resume, so the start screen is live when routing begins.
		ActivityController<StartActivity_> startCtl = track(Robolectric.buildActivity(StartActivity_.class).setup());
		HelpActivity_ help = next(startCtl.get(), HelpActivity_.class);
		ViewFlow flow = help.findViewById(R.id.viewflow);
		// Three swipes move from the first page to the fourth, the only page checked to hold the
		// end button.
		for (int i = 0; i < 3; i++) {
			swipeLeft(flow);
		}
		assertEquals(flow.getChildAt(3), flow.getSelectedView());
		flow.getSelectedView().findViewById(R.id.helpEndButton).performClick();
		assertTrue(help.isFinishing());
		// The help screen's exit is simulated on the start screen, which then routes after a delay
		// that settle waits through.
		startCtl.pause().stop().restart().resume();
		settle(startCtl.get());
		next(startCtl.get(), NativeLoginActivity_.class);
	}

	@Test
	public void startWithTokenAndProfileOpensMain() throws Exception {
		signIn(newAccountWithProfile());
		// With the help pages marked seen and a token stored, the start screen routes toward main
		// instead of help or sign-in.
		markHelpSeen(app);
		StartActivity_ start = start(StartActivity_.class, null);
		// the missions come back within the 400 ms before the main screen opens
		start.onEvent(new MissionsEvent());
		settle(start);
		next(start, MainActivity_.class);
		// A further second of clock time must start nothing more, so main is opened once, not once
		// by the delay and again by the event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- job 3: sign in with phone and password

	@Test
	public void signInStoresTokensAndOpensPendingTutorialStep() throws Exception {
		// The patient exists but no set-up step is done, so sign-in must resume at the first step
		// rather than open main.
		String phone = newAccountWithPatient();
		NativeLoginActivity_ login = start(NativeLoginActivity_.class, null);
		type(login, R.id.input_email_or_phone, phone);
		type(login, R.id.input_pwd, "secret1");
		click(login, R.id.login_btn);
		FenXingTiZhengActivity_ step1 = next(login, FenXingTiZhengActivity_.class);
		// The stored token is accepted for this phone's user, proving the app saved the token
		// returned by sign-in.
		Map<?, ?> me = call("GET", "users/info", storedToken(), null);
		assertEquals(phone, me.get("phone"));
		assertEquals(me.get("actor_id"), app.settingsPrefs.getActorId().get());
		assertEquals("0", step1.getIntent().getStringExtra("relation_ship"));
	}

	@Test
	public void signInRefusesEmptyFieldsAndWrongPasswordThenOpensMainOnce() throws Exception {
		NativeLoginActivity_ login = start(NativeLoginActivity_.class, null);
		// Empty fields are checked in the app before any request: first the account, then the
		// password, each reported as the field's error.
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.input_account_please),
				((TextView) login.findViewById(R.id.input_email_or_phone)).getError().toString());
		type(login, R.id.input_email_or_phone, newAccountWithProfile());
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.input_pwd), ((TextView) login.findViewById(R.id.input_pwd)).getError().toString());
		type(login, R.id.input_pwd, "wrong12");
		click(login, R.id.login_btn);
		// A wrong password is refused by the server, asynchronously, and its message arrives as a
		// toast with no screen started.
		waitFor("the server's message", () -> "用户名或密码错误".equals(toast()));
		assertNull(shadowOf(login).peekNextStartedActivity());
		type(login, R.id.input_pwd, "secret1");
		click(login, R.id.login_btn);
		waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
		// the missions come back while the finished sign-in screen still takes events
		login.onEvent(new MissionsEvent());
		// Runs everything posted so far, including any second route to main.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity consumes each started intent, so the null that follows proves
		// main was started exactly once.
		assertEquals(MainActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void expiredTokenIsRefreshedOnTheNextCall() throws Exception {
		signIn(newAccountWithProfile());
		String refresh = app.settingsPrefs.getRefreshToken().get();
		// A token the server will reject. The refresh token is left as stored, so the app can only
		// recover by refreshing.
		app.settingsPrefs.editor().accessToken().put("expired").apply();
		start(MainActivity_.class, null);
		waitFor("a new access token", () -> !"expired".equals(storedToken()));
		// Only the access token is replaced; the stored refresh token stays as it was.
		assertEquals(refresh, app.settingsPrefs.getRefreshToken().get());
		call("GET", "users/info", storedToken(), null);
	}

	// ---------------------------------------------------------------- job 7: create the patient and the tutorial steps

	@Test
	public void createPatientThenThreeTutorialStepsOpenMain() throws Exception {
		String phone = newPhone();
		// An account with no patient, so sign-in opens the create-patient screen.
		newAccount(phone);
		NativeLoginActivity_ login = open(NativeLoginActivity_.class);
		type(login, R.id.input_email_or_phone, phone);
		type(login, R.id.input_pwd, "secret1");
		click(login, R.id.login_btn);
		CreateInfoActivity_ create = go(login, CreateInfoActivity_.class);
		// The empty name is refused with a toast before anything is sent.
		click(create, R.id.next_step_btn);
		assertEquals(create.getString(R.string.please_input_patient_name), toast());
		type(create, R.id.input_patient_name, "王五");
		touch(create.findViewById(R.id.parent));
		click(create, R.id.next_step_btn);

		FenXingTiZhengActivity_ step1 = go(create, FenXingTiZhengActivity_.class);
		// The new patient's id travels as an extra; the profile is fetched with it at the end.
		String patientId = step1.getIntent().getStringExtra("patient_id");
		click(step1, R.id.type_II);
		pick(110);
		click(step1, R.id.man);
		click(step1, R.id.input_birthday);
		pick(80);
		type(step1, R.id.input_height, "175");
		type(step1, R.id.input_weight, "70");
		click(step1, R.id.input_working_level);
		// Confirms the picker's default item without moving the wheel.
		pick(-1);
		click(step1, R.id.next_step_btn);

		MedicineUseActivity_ step2 = go(step1, MedicineUseActivity_.class);
		// Leaving the medicine state unset is refused with a toast.
		click(step2, R.id.next_step_btn);
		assertEquals(step2.getString(R.string.select_use_medicine_state), toast());
		// Oral and injected medicine each open the selection screen. Only the oral pick gets a
		// custom name, and the injected one is confirmed empty.
		for (int id : new int[] {R.id.input_eat_medicine, R.id.input_inject_medicine}) {
			click(step2, id);
			SelectMedicineActivity_ select = go(step2, SelectMedicineActivity_.class);
			// The list arrives from the server asynchronously; typing before it loads would race
			// the adapter.
			waitFor("the drug list", () -> ((ListView) select.findViewById(R.id.list)).getAdapter() != null);
			type(select, R.id.input_custom_name, id == R.id.input_eat_medicine ? "二甲双胍" : "");
			click(select, R.id.right_part);
			// The selection screen finished itself, so back returns its result to step 2.
			back(select, step2);
		}
		click(step2, R.id.input_blood_sugar);
		pick(1);
		click(step2, R.id.input_blood_instrument_name);
		pick(0);
		click(step2, R.id.next_step_btn);

		HabitHistoryActivity_ step3 = go(step2, HabitHistoryActivity_.class);
		// Item 1 on each habit picker; the smoking choice is checked on the server as "1".
		for (int id : new int[] {R.id.input_smoking, R.id.input_drinking, R.id.input_get_up, R.id.input_sleep_time}) {
			click(step3, id);
			pick(1);
		}
		click(step3, R.id.input_bingfazheng);
		SelectMedicineActivity_ select = go(step3, SelectMedicineActivity_.class);
		waitFor("the complication list", () -> ((ListView) select.findViewById(R.id.list)).getAdapter() != null);
		click(select, R.id.right_part);
		back(select, step3);
		click(step3, R.id.finish_btn);
		go(step3, MainActivity_.class);

		// The server's view of what the steps saved: the tutorial marked done as "0", type II
		// stored as "1", the smoking pick, and the patient's name.
		Map<?, ?> profile = call("GET", "illness/diabetes/profiles/" + patientId, storedToken(), null);
		assertEquals("0", profile.get("tutorial"));
		assertEquals("1", profile.get("diabetes_type"));
		assertEquals("1", profile.get("smoking"));
		assertEquals("王五", ((Map<?, ?>) profile.get("patient")).get("real_name"));
	}

	// ---------------------------------------------------------------- job 5: register by phone

	@Test
	public void registerByPhoneSignsInAndOpensCreatePatient() throws Exception {
		String phone = newPhone();
		NativeLoginActivity_ login = open(NativeLoginActivity_.class);
		click(login, R.id.txtRegistNew);
		RegistActivity_ regist = go(login, RegistActivity_.class);
		click(regist, R.id.regist_agreement);
		WebViewActivity_ agreement = go(regist, WebViewActivity_.class);
		assertEquals(regist.getString(R.string.regist_agreement_1), ((TextView) agreement.findViewById(R.id.title)).getText().toString());
		// The agreement screen loads a fixed page and shows the agreement's title string.
		assertEquals("http://files.example/htmls/user_agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
		click(agreement, R.id.left_part);
		back(agreement, regist);
		type(regist, R.id.input_phone, phone);
		click(regist, R.id.next_step_btn);
		RegistActivity2_ code = go(regist, RegistActivity2_.class);
		assertEquals(phone, ((TextView) code.findViewById(R.id.regist_phone)).getText().toString());
		String first = server.codeSentTo(phone);
		// Waits until the button label ends with a parenthesised count from 50 to 59, meaning the
		// countdown is running. The click that follows must still make the server send a different
		// code.
		waitFor("the countdown", () -> ((TextView) code.findViewById(R.id.get_code_btn)).getText().toString().matches(".*\\(5\\d\\)"));
		click(code, R.id.get_code_btn);
		waitFor("a new code", () -> !first.equals(server.codeSentTo(phone)));
		type(code, R.id.input_code, server.codeSentTo(phone));
		click(code, R.id.next_step_btn);
		RegistActivity3_ name = go(code, RegistActivity3_.class);
		// The nickname uses the phone's characters from index 7 on, keeping it unique per test
		// account.
		type(name, R.id.input_nick_name, "糖友_" + phone.substring(7));
		type(name, R.id.input_pwd, "newpass1");
		click(name, R.id.finish_regist_btn);
		// Finishing registration signs in, and a new account has no patient, so the create-patient
		// screen opens.
		go(name, CreateInfoActivity_.class);
		Map<?, ?> me = call("GET", "users/info", storedToken(), null);
		assertEquals("糖友_" + phone.substring(7), me.get("display_name"));
		// The new password works, and the login resolves to the same user.
		assertEquals(me.get("actor_id"), passwordLogin(phone, "newpass1").get("actor_id"));
	}

	@Test
	public void registerRefusesBadPhoneWrongCodeAndBadNickname() throws Exception {
		RegistActivity_ regist = open(RegistActivity_.class);
		// Too few digits for a phone number: refused with a toast and no request.
		type(regist, R.id.input_phone, "1380000");
		click(regist, R.id.next_step_btn);
		assertEquals("请输入正确格式的手机号码!", toast());
		String phone = newPhone();
		type(regist, R.id.input_phone, phone);
		click(regist, R.id.next_step_btn);
		RegistActivity2_ code = go(regist, RegistActivity2_.class);
		// Types a code that is certain to differ from the one sent: 111111 if the real code is
		// 000000, otherwise 000000.
		type(code, R.id.input_code, "000000".equals(server.codeSentTo(phone)) ? "111111" : "000000");
		click(code, R.id.next_step_btn);
		waitFor("the server's message", () -> "验证码错误".equals(toast()));
		// Starts the last step directly with the extras the code step would pass, skipping the
		// code screen.
		Intent i = new Intent().putExtra("phone", phone).putExtra("code", server.codeSentTo(phone));
		RegistActivity3_ name = start(RegistActivity3_.class, i);
		// A space is not an allowed nickname character; the toast names the permitted ones.
		type(name, R.id.input_nick_name, "a b");
		type(name, R.id.input_pwd, "newpass1");
		click(name, R.id.finish_regist_btn);
		assertEquals("昵称只允许是汉字、字母、数字、-和_，请重新输入", toast());
		type(name, R.id.input_nick_name, "ab");
		// A five-character password is below the 6-to-20 range.
		type(name, R.id.input_pwd, "12345");
		click(name, R.id.finish_regist_btn);
		assertEquals("请输入6-20位字符", toast());
	}

	// ---------------------------------------------------------------- job 6: find the password

	@Test
	public void findPasswordByPhoneThenSignInWithTheNewOne() throws Exception {
		String phone = newAccountWithProfile();
		NativeLoginActivity_ login = open(NativeLoginActivity_.class);
		click(login, R.id.forgot_pwd);
		FindPwdWayActivity_ way = go(login, FindPwdWayActivity_.class);
		click(way, R.id.find_pwd_by_phone);
		FindPwdByPhoneActivity_ byPhone = go(way, FindPwdByPhoneActivity_.class);
		type(byPhone, R.id.input_phone, phone);
		click(byPhone, R.id.next_step_btn);
		FindPwdByPhone2Activity_ code = go(byPhone, FindPwdByPhone2Activity_.class);
		// The code is requested asynchronously, so the test waits until the server has recorded
		// one.
		waitFor("the code", () -> server.codeSentTo(phone) != null);
		type(code, R.id.input_code, server.codeSentTo(phone));
		click(code, R.id.next_step_btn);
		ResetPwdActivity_ reset = go(code, ResetPwdActivity_.class);
		type(reset, R.id.input_new_pwd, "renewed1");
		type(reset, R.id.input_confirm_pwd, "renewed1");
		click(reset, R.id.finish_btn);
		// A successful reset leads back to sign-in with a success toast. The account already has a
		// profile, so the new password opens main.
		NativeLoginActivity_ again = go(reset, NativeLoginActivity_.class);
		assertEquals(reset.getString(R.string.find_pwd_success), toast());
		type(again, R.id.input_email_or_phone, phone);
		type(again, R.id.input_pwd, "renewed1");
		click(again, R.id.login_btn);
		go(again, MainActivity_.class);
	}

	@Test
	public void findPasswordByEmailWithCaptchaThenSignIn() throws Exception {
		String phone = newAccountWithProfile(), email = "u" + phone + "@mail.example";
		// Binds an address to the account on the server, so the reset mail has somewhere to go.
		server.setEmail(phone, email);
		FindPwdWayActivity_ way = open(FindPwdWayActivity_.class);
		click(way, R.id.find_pwd_by_email);
		FindPwdByEmailActivity_ byEmail = go(way, FindPwdByEmailActivity_.class);
		ImageView captcha = byEmail.findViewById(R.id.code_img);
		// The captcha image is fetched asynchronously. Its id, held by the screen, is what the
		// server's captchaText looks up.
		waitFor("the captcha image", () -> captcha.getDrawable() != null);
		// A malformed address is flagged on the field before any request is made.
		type(byEmail, R.id.input_email, "not-an-email");
		click(byEmail, R.id.confirm_btn);
		assertEquals(byEmail.getString(R.string.input_correct_email_please),
				((TextView) byEmail.findViewById(R.id.input_email)).getError().toString());
		type(byEmail, R.id.input_email, email);
		type(byEmail, R.id.input_code, server.captchaText(byEmail.captcha.captcha_id));
		click(byEmail, R.id.confirm_btn);
		NativeLoginActivity_ login = go(byEmail, NativeLoginActivity_.class);
		assertEquals("密码已发送到您的邮箱，请查收。", toast());
		type(login, R.id.input_email_or_phone, phone);
		// The server mails a password, which then signs in and opens main.
		type(login, R.id.input_pwd, server.mailSentTo(email));
		click(login, R.id.login_btn);
		go(login, MainActivity_.class);
	}

	@Test
	public void findPasswordRefusesMalformedPhoneAndMismatchedPasswords() {
		FindPwdByPhoneActivity_ byPhone = open(FindPwdByPhoneActivity_.class);
		// Ten digits starting with 2 fail the phone check: a field error appears and no next
		// screen starts.
		type(byPhone, R.id.input_phone, "2380000100");
		click(byPhone, R.id.next_step_btn);
		assertEquals(byPhone.getString(R.string.input_correct_phone_please),
				((TextView) byPhone.findViewById(R.id.input_phone)).getError().toString());
		assertNull(shadowOf(byPhone).peekNextStartedActivity());
		ResetPwdActivity_ reset = open(ResetPwdActivity_.class);
		type(reset, R.id.input_new_pwd, "renewed1");
		// Passwords that differ are refused with a toast before anything is sent.
		type(reset, R.id.input_confirm_pwd, "renewed2");
		click(reset, R.id.finish_btn);
		assertEquals(reset.getString(R.string.pwd_not_equal), toast());
	}

	// ---------------------------------------------------------------- job 4: QQ and Weibo sign-in

	@Test
	public void qqAndWeiboSignInRegisterThenCompleteTheProfile() throws Exception {
		// The same flow runs for both providers, each with a fresh sign-in screen.
		for (int layer : new int[] {R.id.layerTencent, R.id.layerSina}) {
			LoginActivity_ login = open(LoginActivity_.class);
			click(login, layer);
			PerfectInfoActivity_ perfect = go(login, PerfectInfoActivity_.class);
			String nickname = ((TextView) perfect.findViewById(R.id.editNickname)).getText().toString();
			// The nickname comes pre-filled: QQ_ followed by word characters, or weibo_ followed
			// by digits.
			assertTrue(nickname, nickname.matches(layer == R.id.layerTencent ? "QQ_\\w+" : "weibo_\\d+"));
			click(perfect, R.id.btnPerfect);
			go(perfect, CreateInfoActivity_.class);
			Map<?, ?> me = call("GET", "users/info", storedToken(), null);
			assertEquals(nickname, me.get("display_name"));
			// The server marks the account as bound to whichever provider signed it in.
			assertEquals(true, me.get(layer == R.id.layerTencent ? "is_band_qq" : "is_band_weibo"));
		}
	}

	// ---------------------------------------------------------------- job 8: account, disclaimer, Tencent auth, app links

	@Test
	public void localAccountDisclaimerAndTencentAuthScreensOpen() throws Exception {
		MainActivity_ main = signIn(newAccountWithProfile());
		((TabHost) main.findViewById(R.id.mTabHost)).getTabWidget().getChildAt(4).performClick();
		// The fifth tab switches content through posted work, so the looper is idled before its
		// views are used.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.layerSystemSetting).performClick();
		SystemSettingActivity_ settings = next(main, SystemSettingActivity_.class);
		click(settings, R.id.layerAccount);
		LocalAccountActivity_ account = next(settings, LocalAccountActivity_.class);
		assertEquals(account.getString(R.string.local_account), ((TextView) account.findViewById(R.id.title)).getText().toString());
		click(account, R.id.left_part);
		// The title's left part closes the account screen.
		assertTrue(account.isFinishing());

		DisclaimerActivity_ disclaimer = start(DisclaimerActivity_.class, null);
		String text = ((TextView) disclaimer.findViewById(R.id.txtDisclaimer)).getText().toString();
		// The disclaimer is shown as rendered text, so it starts with its first sentence and
		// carries no paragraph tags.
		assertTrue(text, text.startsWith("本应用提供的健康任务") && !text.contains("<p>"));
		TencentAuthActivity_ auth = start(TencentAuthActivity_.class, null);
		// The Tencent auth screen opens without extras and stays open.
		assertTrue(!auth.isFinishing());
	}

	@Test
	public void linkInANotificationOpensTheAppLinkScreen() throws Exception {
		// Two accounts: the other user replies to my topic, which gives me notifications.
		String me = newAccountWithProfile(), other = newAccountWithProfile();
		Map<?, ?> topic = call("POST", "groups/1/topics", (String) passwordLogin(me, "secret1").get("access_token"),
				"title=" + enc("控糖心得") + "&message=" + enc("大家好"));
		call("POST", "topics/posts/" + topic.get("topic_id"), (String) passwordLogin(other, "secret1").get("access_token"),
				"message=" + enc("也看看 www.diabetes-care.org/tips/diet"));
		call("POST", "topics/posts/" + topic.get("topic_id"), (String) passwordLogin(other, "secret1").get("access_token"),
				"message=" + enc("请看 www.example.org"));
		signIn(me);
		TangyoubangTeamActivity_ team = start(TangyoubangTeamActivity_.class, null);
		ListView list = team.findViewById(R.id.refresh_list_view);
		// Headers and footers count in the adapter, so only a larger count means a notification
		// row has loaded.
		waitFor("the notification", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Position 1 is the first row after the header, holding the newer reply with the plain
		// address.
		TextView content = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_pulish_content);
		URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
		links[0].onClick(content);
		Intent link = shadowOf(team).getNextStartedActivity();
		// The link's intent is resolved through the package manager, proving the app's own link
		// screen handles it.
		ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
		assertEquals(LinkifyWapActivity_.class.getName(), target.activityInfo.name);
		LinkifyWapActivity_ wap = start(LinkifyWapActivity_.class, link.setClassName(app, target.activityInfo.name));
		assertEquals("http://www.example.org", shadowOf((WebView) wap.findViewById(R.id.web_view)).getLastLoadedUrl());
		// an address with a hyphenated host and a path is linked whole
		TextView older = list.getAdapter().getView(2, null, list).findViewById(R.id.tv_pulish_content);
		((Spanned) older.getText()).getSpans(0, older.length(), URLSpan.class)[0].onClick(older);
		wap = start(LinkifyWapActivity_.class, shadowOf(team).getNextStartedActivity().setClassName(app, target.activityInfo.name));
		assertEquals("http://www.diabetes-care.org/tips/diet", shadowOf((WebView) wap.findViewById(R.id.web_view)).getLastLoadedUrl());
		LinkifyWapActivity_ bare = start(LinkifyWapActivity_.class, null);
		// With no intent data the link screen loads nothing.
		assertNull(shadowOf((WebView) bare.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
