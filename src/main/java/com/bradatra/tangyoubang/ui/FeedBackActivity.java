/*
 * Collects a contact and a feedback message, checks both are non-empty after trimming, and submits
 * them through apiService. The reply arrives as a ResultStatus event, which closes the loading
 * dialog and either finishes the screen or reports failure.
 */
package com.bradatra.tangyoubang.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.ResultStatus;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	@ViewById(R.id.left_part)
	ImageView leftPart;
	
	@ViewById(R.id.title)
	TextView titleView;
	
	@ViewById(R.id.right_part)
	ImageView rightPart;
	
	@ViewById(R.id.editContact)
	EditText contactEdit;
	
	@ViewById(R.id.editContent)
	EditText contentEdit;
	
	

	@Override
	public void setupViews() {
		// The activity is its own click listener, and onClick tells the back and submit icons
		// apart by id.
		leftPart.setOnClickListener(this);
		titleView.setText(R.string.feed_back);
		rightPart.setVisibility(View.VISIBLE);
		rightPart.setOnClickListener(this);
		
		
		
	}
	
	@UiThread
	public void onEvent(ResultStatus status){
		
		loadingDialog.dismiss();
		
		// A null status is treated as a failed submission and the screen stays open.
		if(status != null){
			
			Toast.makeText(this, R.string.commit_seccess, Toast.LENGTH_LONG).show();
			
			finish();
		}else{
			
			Toast.makeText(this, R.string.commit_error, Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_part:
			
			finish();
			
			break;
		case R.id.right_part:

			submitFeedback();
			
			break;
		}

	}
	
	private void submitFeedback(){
		
		String contact = contactEdit.getText().toString().trim();
		
		String content = contentEdit.getText().toString().trim();
		
		// Contact is checked first, so with both fields empty only the contact prompt is shown.
		if(TextUtils.isEmpty(contact)){
			
			Toast.makeText(this, R.string.please_input_contact, Toast.LENGTH_LONG).show();
			
		}else if(TextUtils.isEmpty(content)){
			
			Toast.makeText(this, R.string.please_input_feedback_content, Toast.LENGTH_LONG).show();
		}else{
			
			loadingDialog.show();
			
			apiService.submitFeedback(contact, content);
		}
	}

}
