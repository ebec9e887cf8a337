/*
 * Runs the first step of the phone password reset. It checks that the typed number is 11 digits
 * starting with 1, then opens FindPwdByPhone2Activity_ with the number as the "phone" extra. The
 * back control closes the screen with a left-slide animation.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andreabaccega.formedittextvalidator.RegexpValidator;
import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_pwd_by_phone)
public class FindPwdByPhoneActivity extends BaseActivity{
	
	@ViewById
	TextView titleView;
	
	@ViewById
	ImageView backImage;
	
	@ViewById
	FormEditText phoneInput;
	
	@ViewById
	Button nextButton;
	
	@Override
	public void setupViews() {
		titleView.setText(getResources().getString(R.string.find_pwd));
	}

	/**
	 * Takes any event object and does nothing with it.
	 */
	@UiThread
	public void onEvent(Object param){
	}

	@Click(R.id.left_part)
	public void onBackClick(){
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Click(R.id.next_step_btn)
	public void onNextClick(){
		String phone = phoneInput.getText().toString();
		// Sets the message FormEditText shows when the field is empty.
		setEmptyErrorMessage(phoneInput, getString(R.string.input_phone_please));
	    // For example, "13800000000" (1 followed by 10 digits) passes, while "23800000000" or a
	    // 10-digit number fails.
	    RegexpValidator mobileValidator = new RegexpValidator(
	    		getString(R.string.input_correct_phone_please), "^(1)[0-9]{10}$");
	    // Attached on each Next click, just before the check.
	    phoneInput.addValidator(mobileValidator);
	    // When invalid, FormEditText shows its error and no navigation happens.
	    if(!phoneInput.testValidity()){
	    	return;
	    }
		
		Intent intent = new Intent();
		intent.setClass(this, FindPwdByPhone2Activity_.class);
		// The next step reads this value from the same "phone" key.
		intent.putExtra("phone", phone);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	private void setEmptyErrorMessage(FormEditText editText, String msg){
	    ((DefaultEditTextValidator) editText.getEditTextValidator()).setEmptyErrorString(this, msg);
	}
}
