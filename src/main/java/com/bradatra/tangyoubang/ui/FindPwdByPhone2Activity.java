/*
 * Runs the second step of the phone password reset. It shows the phone number passed in the intent
 * and calls checkAccount for it. A Timer ticking once a second drives the resend button's
 * countdown through updateCountdown. On Next, it sends the typed code with checkBinding. A String
 * event then opens ResetPwdActivity_ with the phone and code. timer and timerTask are shared
 * between the countdown, resend and destroy paths. startCountdown must run before each schedule
 * call, because a cancelled Timer or TimerTask cannot be scheduled again.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.util.StringUtils2;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_regist_2)
public class FindPwdByPhone2Activity extends BaseActivity{
	
	@ViewById
	TextView titleView;
	
	@ViewById
	ImageView backImage;
	
	@ViewById
	EditText codeInput;
	
	@ViewById
	Button nextButton;
	
	@ViewById
	Button getCodeButton;
	
	@ViewById
	TextView phoneText;
	
	Timer timer;
	TimerTask timerTask;
	
	private String phone;
	private String validateCode;//验证码
	private int codeMode;
	
	@Override
	public void setupViews() {
		titleView.setText(getResources().getString(R.string.find_pwd));
		Intent intent = getIntent();
		// With no intent, phone stays null and checkAccount below is sent with null.
		if(intent != null){
			phone = intent.getStringExtra("phone");
			phoneText.setText(phone);
		}
		codeMode = 1;
		// Sent each time the views are set up.
		apiService.checkAccount(phone);
	}

	@UiThread
	public void onEvent(ResultStatus event){
	}
	
	@UiThread 
	public void onEvent(Integer event) {
		getCodeButton.setClickable(false);
		getCodeButton.setBackgroundResource(R.color.button_gray);
        startCountdown();
		// Delay 0 and period 1000 ms: the first tick runs at once, then one tick per second.
		timer.schedule(timerTask, 0, 1000);
	}
	
	@UiThread 
	public void onEvent(String event){
		// Closes the dialog that verifyCode showed. Any String event counts as success and moves
		// on to the reset screen.
		loadingDialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(this, ResetPwdActivity_.class);
		intent.putExtra("phone", phone);
		// Sends the code captured in verifyCode, not whatever the input field holds now.
		intent.putExtra("validate_code", validateCode);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Click(R.id.next_step_btn)
	public void onNextClick(){
		verifyCode();
	}

	private void verifyCode(){
		validateCode = codeInput.getText().toString();
		// An empty code only shows a toast; no request is sent and the loading dialog is not
		// shown.
		if(StringUtils2.isEmpty(validateCode)){
			Toast.makeText(this, getResources().getString(R.string.input_code), Toast.LENGTH_LONG).show();
			return;
		}
		loadingDialog.show();
		apiService.checkBinding(phone, validateCode);
	}
	
	@Click(R.id.left_part)
	public void onBackClick(){
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Click(R.id.get_code_btn)
	public void onResendClick(){
		codeMode = 0;
		apiService.checkAccount(phone);
		// The button is disabled before any reply arrives, so it cannot be tapped again during the
		// countdown.
		getCodeButton.setClickable(false);
		getCodeButton.setBackgroundResource(R.color.button_gray);
		getCodeButton.setText(getResources().getString(R.string.get_code_countdown));
        startCountdown();
		timer.schedule(timerTask, 0, 1000);
	}
	
	@UiThread
	public void updateCountdown(int i){
		// For example, with i = 60 the label reads the get_phone_code text followed by "(60)"; at
		// 0 or below, the plain label, blue background and clickability return.
		if(i > 0){
			getCodeButton.setText(getResources().getString(R.string.get_phone_code) + "(" + i + ")");
		}else{
			getCodeButton.setText(getResources().getString(R.string.get_phone_code));
			getCodeButton.setBackgroundResource(R.color.blue);
			getCodeButton.setClickable(true);
			// The task and its Timer are cancelled. The next countdown builds a new Timer and task.
			timerTask.cancel();
			timer.cancel();
		}
	}
	
	@Override
	protected void onDestroy(){
		// Stops further ticks so updateCountdown is not called after the activity is destroyed.
		if(timer != null){
			timer.cancel();
		}
		super.onDestroy();
	}
	
	private void startCountdown(){
		// Cancels any running countdown first so two timers never tick together.
		if(timer != null){
			timer.cancel();
		}
		timer = new Timer(); 
		// A fresh task is required because java.util.Timer.schedule throws IllegalStateException
		// for a task that was already scheduled or cancelled.
		timerTask = new FindPwdByPhone2CountdownTask(this);
	}
}
