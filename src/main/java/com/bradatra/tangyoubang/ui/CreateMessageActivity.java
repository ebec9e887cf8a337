/*
 * Message composer for an existing dialogue. It sets the input tip, takes dialogue_id from the
 * intent, and sends the text plus any uploaded image ids through apiService.createPost.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_create_message)
public class CreateMessageActivity extends AbsCreateMsgActivity {

	private String dialogueId;

	@Override
	public void setupViews() {
		super.setupViews();
		tipView.setText(getResources().getString(R.string.input_message_content_tip));
		Intent intent = getIntent();
		dialogueId = intent.getStringExtra("dialogue_id");
	}

	@Override
	protected void sendMessage() {
		String content = contentEdit.getText().toString().trim();
		// A send needs either trimmed text or at least one image id. Whitespace-only text with no
		// images only shows a toast.
		if (TextUtils.isEmpty(content)
				&& (imageIds == null || imageIds.size() == 0)) {
			Toast.makeText(
					this,
					getResources().getString(R.string.toast_send_content_or_upload_img),
					Toast.LENGTH_LONG).show();
		} else {
			loadingDialog.show();
			StringBuilder stringBuilder = new StringBuilder();
			if (imageIds != null && imageIds.size() > 0) {
				if (imageIds != null && imageIds.size() > 0) {
					for (String id : imageIds) {
						stringBuilder.append(id).append(",");
					}
					// The ids are joined with commas and the trailing comma is removed, so ["a",
					// "b"] gives "a,b". With no images an empty string is sent.
					stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
				}
			}
			apiService.createPost(dialogueId, content,
					stringBuilder.toString());
		}
	}

}
