/*
 * Second registration step: shows the phone number passed in, runs a countdown on the code button
 * and submits the entered code with the phone number. A ResultStatus event stops the countdown and
 * opens RegistActivity3_ with the phone number and code. A Timer fires the current countdown task
 * once a second, and countdown ticks arrive at onCountdownTick. countdownTimer, countdownTask and
 * isCounting are shared by the start, stop, resend and destroy paths. stopCountdown cancels the
 * timer and task and makes the button clickable again.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.util.StringUtils2;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_regist_2)
public class RegistActivity2 extends BaseActivity {
    @ViewById
    Button resendButton;
    @ViewById
    Button countdownButton;
    @ViewById
    EditText codeInput;
    @ViewById
    TextView phoneText;
    @ViewById
    TextView titleText;
    @ViewById
    ImageView leftPart;
    Timer countdownTimer;
    TimerTask countdownTask;
    private String phone;
    private String code;
    private int requestType;
    boolean isCounting;

    @Override
    public void setupViews() {
        titleText.setText(getResources().getString(R.string.regist));
        Intent i = getIntent();
        if (i != null) {
            phone = i.getStringExtra("phone");
            phoneText.setText(phone);
        }

        // This first timer and task are cancelled and then replaced by startCountdown, so only the
        // pair it creates is scheduled.
        countdownTimer = new Timer();
        countdownTask = new RegistCountdownTask(this);
        countdownTimer.cancel();
        countdownButton.setClickable(false);
        countdownButton.setBackgroundResource(R.color.button_gray);
        startCountdown();
        // A delay of 0 and a period of 1000 ms give the first tick at once and then one per
        // second.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @UiThread
    public void onEvent(ResultStatus result) {

        loadingDialog.dismiss();
        // Stopping first ends the timer thread and resets the button before the next screen opens.
        stopCountdown();
        Intent i = new Intent();
        i.setClass(this, RegistActivity3_.class);
        i.putExtra("phone", phone);
        i.putExtra("code", code);
        startActivity(i);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Integer replies, such as those from checkQuota on resend, are received but change nothing
     * here.
     */
    @UiThread
    public void onEvent(Integer obj) {
    }

    @Click(2131361898)
    public void onConfirmClick() {
        code = codeInput.getText().toString();
        if (!StringUtils2.isEmpty(code)) {
            loadingDialog.show();
            requestType = 1;
            apiService.submitStatus(phone, code);
        } else {
            Toast.makeText(this, getResources().getString(R.string.input_code),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onDestroy() {
        // Whichever back closes the screen, its countdown thread ends with it.
        countdownTask.cancel();
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Click(R.id.resend_text)
    public void onResendClick() {
        // The old task and timer are cancelled before startCountdown replaces the references.
        // Otherwise the old timer thread would keep running with no reference left to cancel it.
        apiService.checkQuota(phone);
        countdownButton.setClickable(false);
        countdownButton.setBackgroundResource(R.color.button_gray);
        countdownTask.cancel();
        countdownTimer.cancel();
        startCountdown();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @UiThread
    @Override
    public void onEvent(ErrorMessage errorMessage) {
        // After the base error handling, the countdown stops so the button can be pressed again.
        super.onEvent(errorMessage);
        stopCountdown();
    }

    @UiThread
    public void onCountdownTick(int localCountdownValue) {
        // A positive value adds a count to the label; for example, 42 shows the code label
        // followed by "(42)". A value of 0 or below ends the countdown.
        if (localCountdownValue > 0) {
            countdownButton.setText(getResources().getString(
                    R.string.get_phone_code)
                    + "(" + localCountdownValue + ")");
        } else {
            stopCountdown();
        }
    }

    // a cancelled Timer cannot be reused, so a fresh timer and task are created
    private void startCountdown() {
        isCounting = true;
        countdownTimer = new Timer();
        countdownTask = new RegistCountdownGuardedTask(this);
    }

    /**
     * This is called from the result, error and final-tick paths. Calling cancel again on a Timer
     * has no further effect, so stopping twice is harmless.
     */
    private void stopCountdown() {
        isCounting = false;
        countdownButton.setText(getResources().getString(
                R.string.get_phone_code));
        countdownButton.setBackgroundResource(R.color.blue);
        countdownButton.setClickable(true);
        countdownTask.cancel();
        countdownTimer.cancel();
    }
}
