/*
 * Requests a password reset by email, guarded by a captcha. setupViews fetches the captcha
 * descriptor, onEvent(Captcha) keeps it and asks for its image, and onEvent(Bitmap) shows the
 * image and closes the loading dialog. Submit validates both fields and sends the email,
 * captcha_id and typed code. onEvent(String) then confirms and opens the native login screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Captcha;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_pwd_by_email)
public class FindPwdByEmailActivity extends BaseActivity {

	@ViewById
	TextView titleView;

	@ViewById
	ImageView logoView;

	@ViewById
	FormEditText emailInput, codeInput;

	@ViewById
	ImageView captchaImage;

	@ViewById
	Button submitButton;

	/**
	 * Replaced each time a new captcha arrives; its captcha_id is sent along with the typed code.
	 */
	public Captcha captcha;

	@Override
	public void setupViews() {
		titleView.setText(getResources().getString(R.string.find_pwd));
		// The dialog opened here stays up until the image arrives in onEvent(Bitmap).
		loadingDialog.show();
		apiService.fetchCaptcha();
		captchaImage.setOnClickListener(new FindPwdByEmailCancelListener(this));
	}

	@UiThread
	public void onEvent(Captcha captcha) {
		this.captcha = captcha;
		apiService.fetchCaptchaImage(captcha);
	}

	@UiThread
	public void onEvent(Bitmap bitmap) {
		loadingDialog.dismiss();
		captchaImage.setImageBitmap(bitmap);
	}

	/**
	 * Any String event is treated as success; its text is not shown, and a fixed confirmation is
	 * shown instead.
	 */
	@UiThread
	public void onEvent(String msg) {
		loadingDialog.dismiss();
		Toast.makeText(this, "密码已发送到您的邮箱，请查收。", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(FindPwdByEmailActivity.this,
				NativeLoginActivity_.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);

	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Click(R.id.submit_btn)
	public void onSubmitClick() {
		String email = emailInput.getText().toString();
		// The empty-field messages are set on each click, just before testValidity reads them.
		setEmptyError(emailInput, getString(R.string.input_email_please));
		EmailValidator emailValidator = new EmailValidator(
				getString(R.string.input_correct_email_please));
		emailInput.addValidator(emailValidator);

		String code = codeInput.getText().toString();
		setEmptyError(codeInput, getString(R.string.input_code_please));

		// && short-circuits, so if the email fails, the code field is not checked and shows no
		// error. Until onEvent(Captcha) has run there is no captcha_id, and submit sends nothing.
		if (emailInput.testValidity() && codeInput.testValidity() && captcha != null) {
			loadingDialog.show();
			apiService.sendEmailVerification(email, captcha.captcha_id, code);
		}

	}

	/**
	 * Sets the message shown when the field is empty; the cast requires the field's validator to
	 * be a DefaultEditTextValidator.
	 */
	private void setEmptyError(FormEditText formEditText, String errorStr) {
		DefaultEditTextValidator defaultEditTextValidator = (DefaultEditTextValidator) formEditText
				.getEditTextValidator();
		defaultEditTextValidator.setEmptyErrorString(FindPwdByEmailActivity.this,
				errorStr);
	}

}
