/*
 * Shows the local account screen with original-password, new-password and verification-code inputs
 * and an OK button. The activity itself is the click listener for the back and OK views, and
 * onClick dispatches on the view id; the back id closes the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_local_account)
public class LocalAccountActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewById(R.id.title)
	TextView titleText;
	@ViewById(R.id.left_part)
	ImageView backButton;
	@ViewById(R.id.editOriginal)
	EditText originalPasswordInput;
	@ViewById(R.id.editNewPwd)
	EditText newPasswordInput;
	@ViewById(R.id.editVerify)
	EditText verifyCodeInput;
	@ViewById(R.id.btnOk)
	Button okButton;

	@Override
	public void setupViews() {

		backButton.setOnClickListener(this);
		titleText.setText(R.string.local_account);

		okButton.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.left_part:
			finish();
			break;
		}
		
	}

}
