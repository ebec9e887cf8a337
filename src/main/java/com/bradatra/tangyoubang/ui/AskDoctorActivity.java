/*
 * Lets the user write a question, attach up to three cropped images and submit it. A camera shot
 * (request 1) is written to temp.jpg in the upload cache folder, and an album pick (request 2)
 * returns a URI; both go to a crop screen (request 3) that returns a 300x300 bitmap, which is
 * saved to the temp path and uploaded. Each upload answer arrives as an ImageEvent that adds a
 * thumbnail and records its file_id in fileIds. Submitting sends the text and fileIds as a new
 * question or, when question_id was passed, as a message on that question; a non-empty String
 * response opens the result screen and closes this one.
 */
package com.bradatra.tangyoubang.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.AskDoctorImageAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ask_doctor)
public class AskDoctorActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.right_part)
	ImageView rightPart;
	@ViewById(R.id.editContent)
	EditText contentEdit;
	@ViewById(R.id.imgAblum)
	ImageView albumButton;
	@ViewById(R.id.imgCamera)
	ImageView cameraButton;
	@ViewById(R.id.horiListView)
	HorizontalListView imageList;
	/**
	 * One path reused for every camera capture and every cropped bitmap, each overwriting the
	 * previous file.
	 */
	private String tempImagePath;
	private String uploadDir;
	private AskDoctorImageAdapter imageAdapter;
	private ProgressDialog progressDialog;
	private BitmapUtils bitmapUtils;
	/**
	 * Null or empty selects a new question on submit; otherwise the text is sent against this id.
	 */
	private String questionId;
	/**
	 * Ids of uploaded images in upload order, kept in step with the adapter: added in
	 * onEvent(ImageEvent) and removed in onItemClick.
	 */
	private List<String> fileIds = new ArrayList<String>();

	@Override
	public void setupViews() {
		uploadDir = FileUtils.getCacheDirPath(this, "upload");
		tempImagePath = uploadDir + "/temp.jpg";
		leftPart.setOnClickListener(this);
		titleView.setText(R.string.question_ask);
		rightPart.setVisibility(View.VISIBLE);
		rightPart.setOnClickListener(this);
		imageAdapter = new AskDoctorImageAdapter(this);
		imageList.setAdapter(imageAdapter);
		imageList.setOnItemClickListener(this);
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		bitmapUtils = new BitmapUtils(this);
		questionId = getIntent().getStringExtra("question_id");
	}

	@UiThread
	public void onEvent(ImageEvent event) {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (event != null) {
			try {
				// The strip is shown again because onItemClick hides it once the last image is
				// removed.
				if (imageList.getVisibility() != View.VISIBLE) {
					imageList.setVisibility(View.VISIBLE);
				}
				imageList.setVisibility(View.VISIBLE);
				imageAdapter.addImage(event);
				imageAdapter.notifyDataSetChanged();
				fileIds.add(event.file_id);
			} catch (Exception ex) {
				ErrorUtility.report(ex);
			}
		}
	}

	@UiThread
	public void onEvent(String data) {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		try {
			// Only a non-empty response counts as a sent question; the input and images are
			// cleared before this screen finishes.
			if (!TextUtils.isEmpty(data)) {
				startActivity(new Intent(this, AskDoctorResultActivity_.class));
				contentEdit.setText(null);
				imageAdapter.clear();
				imageAdapter.notifyDataSetChanged();
				finish();
			}
		} catch (Exception ex) {
			ErrorUtility.report(ex);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Removing by file_id drops only the first matching id.
		ImageEvent event = (ImageEvent) imageAdapter.getItem(position);
		fileIds.remove(event.file_id);
		imageAdapter.removeImage(event);
		imageAdapter.notifyDataSetChanged();
		if (imageAdapter.getCount() == 0) {
			imageList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgCamera:
			// Capture is launched only while the adapter holds fewer than 3 images; otherwise only
			// the toast is shown.
			if (imageAdapter.getCount() < 3) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera is launched only if the temp file could be created; the output URI
				// names that same file.
				if (FileUtils.createFile(tempImagePath)) {
					File file = new File(uploadDir, "temp.jpg");
					Uri imageUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, 1);
				}
			} else {
				Toast.makeText(this, "\u53ea\u80fd\u4e0a\u4f20\u4e09\u5f20\u56fe\u7247", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.imgAblum:
			// The album path keeps the same three-image limit.
			if (imageAdapter.getCount() < 3) {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 2);
			} else {
				Toast.makeText(this, "\u53ea\u80fd\u4e0a\u4f20\u4e09\u5f20\u56fe\u7247", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.left_part:
			finish();
			break;
		case R.id.right_part:
			// The text is trimmed first, so whitespace-only input counts as empty; after trimming,
			// 601 characters are rejected and 600 are accepted.
			String content = contentEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				if (content.length() > 600) {
					Toast.makeText(this, "\u4e0d\u80fd\u8d85\u8fc7600\u5b57", Toast.LENGTH_LONG).show();
					return;
				}
				// The response handler dismisses this dialog when the submit answer arrives.
				loadingDialog.show();
				if (TextUtils.isEmpty(questionId)) {
					apiService.sendNotification("clinics", "1", null, content, 0, 0, false, fileIds, 0);
				} else {
					apiService.sendInvisibleMessage("clinics", "1", questionId, null, content, false, fileIds);
				}
			} else {
				Toast.makeText(this, "\u63d0\u95ee\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera result is checked apart from data, since with EXTRA_OUTPUT the image is read
		// from the file rather than from the returned Intent.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			File file = new File(uploadDir, "temp.jpg");
			Uri imageUri = Uri.fromFile(file);
			startCrop(imageUri);
		}
		// Album and crop results are read from data, so a result without an Intent is ignored.
		if (data != null) {
			if (requestCode == 2) {
				startCrop(data.getData());
			}
			if (requestCode == 3) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					loadingDialog.show();
					// The crop screen returns the bitmap under "data" because startCrop asks for
					// return-data.
					Bitmap bm = extras.getParcelable("data");
					// The bitmap overwrites the temp file, which is then uploaded by path; the
					// answer comes back as an ImageEvent.
					FileUtils.saveBitmap(bm, tempImagePath);
					apiService.uploadImage("clinics", tempImagePath);
				}
			}
		}
	}

	/**
	 * Requests a square crop scaled to 300x300 pixels, returned inline in the result extras under
	 * request code 3.
	 */
	private void startCrop(Uri imageUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
}
