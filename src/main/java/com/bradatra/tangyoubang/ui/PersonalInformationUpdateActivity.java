/*
 * Lets the user edit their avatar, nickname, motto and a background choice, then sends the changes
 * to the server. setupViews fills the form from intent extras and the saved background index. A
 * new avatar goes from the camera or the gallery (request 1 or 2) to a square crop (request 3), is
 * saved to imagePath and uploaded; the SlefAvatarEvent that follows shows the saved file.
 * Submitting checks the text fields and calls updateProfile, and the Integer event after it stores
 * the background index and closes the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.PersonalBackgroundAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.SlefAvatarEvent;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.util.FileUtils;
import com.bradatra.tangyoubang.util.ImageLoader;
import com.bradatra.tangyoubang.util.PictureSelectDialog;

import java.io.File;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 个人资料
 */
@EActivity(R.layout.activity_personal_information_update)
public class PersonalInformationUpdateActivity extends BaseActivity {

    @ViewById(R.id.left_part)
    ImageView backButton;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.right_part)
    ImageView rightButton;

    @ViewById(R.id.iv_user_icon)
    public ImageView avatarView;

    @ViewById(R.id.et_user_display_name)
    public EditText nameEdit;

    @ViewById(R.id.et_user_motto_content)
    public EditText mottoEdit;

    @ViewById(R.id.horiListView)
    public HorizontalListView optionList;

    private PersonalBackgroundAdapter optionAdapter;

    /**
     * Background index picked in the list. It is written to settings only in the Integer success
     * handler, so leaving without a successful submit drops the choice.
     */
    private int selectedIndex;

    private PictureSelectDialog photoPicker;

    /**
     * Cache directory for avatar files. The camera's temp.jpg lives here, and it is also the
     * prefix of imagePath.
     */
    private String avatarDir;

    /**
     * Target file for the cropped avatar. Either picker callback sets it before its activity
     * result comes back; the upload and the later avatar display both read it.
     */
    private String imagePath;

    public String iconUrl, displayName, motto;

    @Override
    public void setupViews() {
        // The directory and the picker dialog must exist before the avatar view can be clicked,
        // because the callbacks build their paths from avatarDir.
        avatarDir = FileUtils.getCacheDirPath(this, "avatar");
        photoPicker = new PictureSelectDialog(this, new PhotoSourceCallback());
        titleView.setText("个人资料");
        rightButton.setVisibility(View.VISIBLE);

        iconUrl = getIntent().getStringExtra("icon_url");
        displayName = getIntent().getStringExtra("display_name");
        motto = getIntent().getStringExtra("motto_content");

        // A missing or empty icon URL falls back to the bundled default image rather than loading
        // nothing.
        if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
            ImageLoader.display(this, avatarView, iconUrl);
        } else {
            avatarView.setImageResource(R.drawable.default_icon);
        }

        nameEdit.setText(displayName);

        // A null motto extra becomes an empty field instead of being passed to setText.
        if (motto != null && !TextUtils.isEmpty(motto)) {
            mottoEdit.setText(motto);
        } else {
            mottoEdit.setText("");
        }

        // Restores the saved background choice so the adapter opens with that item marked.
        selectedIndex = app.settingsPrefs.getPersonalBackgroundSelectedIndex().get();
        optionAdapter = new PersonalBackgroundAdapter(this, false, selectedIndex);
        optionList.setAdapter(optionAdapter);
    }

    @Click(R.id.iv_user_icon)
    public void onAvatarClick() {
        photoPicker.toggleDialog();
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click(R.id.right_part)
    public void onSubmitClick() {
        // Checks run in order and only the first failure is shown: empty nickname, then a nickname
        // over 15 characters (16 fails, 15 passes), then an empty motto.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            Toast.makeText(this, "昵称不允许空字符", Toast.LENGTH_LONG).show();
        } else if (nameEdit.getText().length() > 15) {
            Toast.makeText(this, "您输入的昵称过长，请限制在15个字符之内", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mottoEdit.getText().toString())) {
            Toast.makeText(this, "座右铭不允许空字符", Toast.LENGTH_LONG).show();
        } else {
            loadingDialog.show();
            // The avatar is uploaded separately, so this call passes null for it and sends only
            // the nickname and motto. The loading dialog stays up until the Integer event handler
            // dismisses it.
            apiService.updateProfile("1",null,nameEdit.getText().toString(),mottoEdit.getText().toString());
        }

    }

    @ItemClick(R.id.horiListView)
    public void onItemClick(int position) {
        // Only the in-memory index and the adapter's highlight change here; nothing is saved yet.
        selectedIndex = position;
        optionAdapter.toggleSelection(selectedIndex);
    }

    public class PhotoSourceCallback implements PictureSelectDialog.PictureSelectListener {

        String fileName;

        @Override
        public void onTakePhoto() {
            // A timestamped name keeps each cropped avatar from overwriting an earlier one.
            fileName = "p_" + System.currentTimeMillis() + ".jpg";
            imagePath = avatarDir + fileName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is launched only if the target file could be created. The camera itself
            // writes to the fixed temp.jpg, which onActivityResult then crops into imagePath.
            if (FileUtils.createFile(imagePath)) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(avatarDir, "temp.jpg")));
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onPhotoAlbum() {

            // Gallery picks also get a fresh imagePath, because the crop result for both sources
            // is saved there.
            fileName = "p_" + System.currentTimeMillis() + ".jpg";
            imagePath = avatarDir + fileName;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera result: a photo in temp.jpg goes on to cropping only when the capture was
        // confirmed with RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            cropImage(Uri.fromFile(new File(avatarDir, "temp.jpg")));
        }
        // Gallery and crop results carry their data in the intent, so both are skipped when it is
        // null.
        if (data != null) {
            if (requestCode == 2) {
                cropImage(data.getData());
            }

            // Crop result: because cropImage asks for return-data, the bitmap comes back in the
            // "data" extra. It is saved to imagePath before the upload reads that same file.
            if (requestCode == 3) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    loadingDialog.show();
                    Bitmap photo = extras.getParcelable("data");
                    FileUtils.saveBitmap(photo, imagePath);
                    apiService.uploadAvatar(imagePath);
                }
            }
        }
    }

    /**
     * Starts the system crop action with a 1:1 aspect and 300×300 output. The bitmap is returned
     * in the result intent, not written to a file, and arrives under request code 3.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @UiThread
    public void onEvent(SlefAvatarEvent event) {
        loadingDialog.dismiss();
        try {
            ImageLoader.display(this, avatarView, "file:///" + imagePath);
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    @UiThread
    public void onEvent(Integer event) {
        loadingDialog.dismiss();
        Toast.makeText(this, "个人资料修改成功!", Toast.LENGTH_LONG).show();
        app.settingsPrefs.editor().personalBackgroundSelectedIndex().put(selectedIndex).apply();
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
