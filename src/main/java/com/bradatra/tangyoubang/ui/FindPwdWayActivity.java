/*
 * Shows the choice of reset method. The phone button opens FindPwdByPhoneActivity_ and the email
 * button opens FindPwdByEmailActivity_, both with a right-slide animation. Back closes the screen
 * with a left-slide animation.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_pwd_way)
public class FindPwdWayActivity extends BaseActivity{
	
	@ViewById
	TextView titleView;
	
	@ViewById
	ImageView backImage;
	
	@ViewById
	Button phoneButton;
	
	@ViewById
	Button emailButton;
	
	@Override
	public void setupViews() {
		titleView.setText(getResources().getString(R.string.find_pwd));
	}
	
	public void onEvent(Object param){
	}

	@Click(R.id.find_pwd_by_phone)
	public void onPhoneClick(){
		Intent intent = new Intent();
		// Starts the underscore subclass, which is the one that binds views and click listeners.
		intent.setClass(this, FindPwdByPhoneActivity_.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Click(R.id.find_pwd_by_email)
	public void onEmailClick(){
		Intent intent = new Intent();
		intent.setClass(this, FindPwdByEmailActivity_.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Click(R.id.left_part)
	public void onBackClick(){
		// The transition is set after finish so the exit uses the left-slide pair.
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
