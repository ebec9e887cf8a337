/*
 * Base screen for writing a message with up to three attached pictures; subclasses supply
 * sendMessage, which the right header image triggers. A picture comes from the camera (request 1,
 * written to a fresh file in the upload cache folder) or from the gallery (request 2). Either
 * result goes to a square 300 by 300 crop (request 3), and the returned bitmap is saved to
 * picFilePath and uploaded. An ImageEvent records the file id in imageIds and adds the photo to
 * the horizontal list; tapping a listed photo removes it from both. A ResultStatus event closes
 * the screen with result code 1.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.PhotoAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.PhotoEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_message)
public abstract class AbsCreateMsgActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @ViewById(R.id.left_part)
    ImageView leftPart;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.right_part)
    ImageView rightPart;

    @ViewById(R.id.editContent)
    EditText contentEdit;

    @ViewById
    TextView tipView;

    @ViewById(R.id.imgAblum)
    ImageView albumButton;

    @ViewById(R.id.imgCamera)
    ImageView cameraButton;

    @ViewById(R.id.horiListView)
    HorizontalListView imageList;

     /**
      * Path of the picture being added. It is set when the camera or album is chosen and read
      * after the crop to save the bitmap and to show the photo. Choosing again before a reply
      * arrives replaces it.
      */
     private String picFilePath;

     private String picDir;

    /**
     * 放置所有图片相关的集合
     */
     private PhotoAdapter imageAdapter;

     private String picFileName;

    /**
     * File ids of uploaded pictures, kept in step with the adapter's photos; protected so
     * subclasses can read them when sending.
     */
    protected List<String> imageIds = new ArrayList<String>();

    @Override
    public void setupViews() {
        // picFilePath joins picDir and the file name by concatenation, while the camera target
        // uses new File(picDir, name). Both name the same file only when picDir ends with a
        // separator.
        picDir = FileUtils.getCacheDirPath(this, "upload");

        leftPart.setVisibility(View.GONE);
        titleView.setText(R.string.create_message_title);

        rightPart.setVisibility(View.VISIBLE);
        rightPart.setOnClickListener(AbsCreateMsgActivity.this);

        imageAdapter = new PhotoAdapter(this);
        imageList.setAdapter(imageAdapter);
        imageList.setOnItemClickListener(this);

        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new ContentLengthLimitWatcher(this));
    }

    @UiThread
    public void onEvent(ImageEvent imageResult) {

        // Closes the dialog that was opened before the cropped bitmap was uploaded.
        loadingDialog.dismiss();
        try {
        	imageList.setVisibility(View.VISIBLE);
        	PhotoEvent photo = new PhotoEvent();
        	
        	imageIds.add(imageResult.file_id);
        	
        	photo.file_id = imageResult.file_id;
        	// imgPath takes picFilePath at the time of the reply, so it names the picture chosen
        	// most recently.
        	photo.imgPath = picFilePath;
        	
            imageAdapter.addPhoto(photo);
            imageAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ErrorUtility.report(e);
        }

    }

    @UiThread
    public void onEvent(ResultStatus result) {
        
        loadingDialog.dismiss();
        Toast.makeText(AbsCreateMsgActivity.this, "发送成功", Toast.LENGTH_LONG).show();
        // Result code 1 tells the caller that the send succeeded.
        setResult(1);
        finish();
    }

     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         
         PhotoEvent photo = imageAdapter.getPhoto(position);
         // List.remove(Object) drops the first equal id, one for each photo removed.
         imageIds.remove(photo.file_id);          
         imageAdapter.removePhoto(photo);
         imageAdapter.notifyDataSetChanged();
         
         // Hides the strip when the last photo goes; the next ImageEvent shows it again.
         if(imageAdapter.getCount() == 0){
        	 imageList.setVisibility(View.GONE);
         }
         
     }
    
    @Override 
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_part:
                sendMessage();
                break;
            case R.id.left_part:
                finish();
                break;
            case R.id.imgCamera:
                if (FileUtils.isExternalStorageMounted()) {
                    // Only photos already in the adapter are counted, so three listed photos block
                    // a fourth.
                    if (imageAdapter.getCount() < 3) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The name is p_ followed by the current milliseconds and .jpg, which
                        // gives each capture its own file.
                        picFileName = "p_" + System.currentTimeMillis() + ".jpg";
                         picFilePath = picDir + picFileName;
                        
                        // The camera starts only if the target file could be created; otherwise
                        // the tap does nothing.
                        if (FileUtils.createFile(picFilePath)) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picDir, picFileName)));
                            startActivityForResult(intent, 1);
                        }
                        
                    } else {
                        Toast.makeText(this, "只能上传三张图片", Toast.LENGTH_LONG).show();
                    }
                    
                } else {
                    Toast.makeText(this, "请检查SD卡是否正确插入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgAblum:            	
                if (imageAdapter.getCount() < 3) {
                	// No storage check on this path. The name here reserves the path where the
                	// cropped bitmap is saved later.
                	picFileName = "p_" + System.currentTimeMillis() + ".jpg";
                	picFilePath = picDir + picFileName;
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 2);
                } else {
                    Toast.makeText(this, "只能上传三张图片", Toast.LENGTH_LONG).show();
                }

                break;
            
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // The camera was given this file as EXTRA_OUTPUT, so the picture is read back from it
            // rather than from data.
            Uri uri = Uri.fromFile(new File(picDir ,picFileName));
            startCrop(uri);
        }
        // 相册
        if (data != null) {

            // The null check on data sits after the camera case, so a camera result with no intent
            // can still be cropped.
            if (requestCode == 2) {
                Uri uri = data.getData();
                startCrop(uri);
            }
            // 裁切 
            if (requestCode == 3) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    loadingDialog.show();
                    // Because return-data is true, the cropped bitmap comes back in the extras
                    // under "data".
                    Bitmap bitmap = extras.getParcelable("data");
                    if (bitmap != null) {
                        FileUtils.saveBitmap(bitmap, picFilePath);
                        // uploadImage takes a path, not a bitmap, so the file is saved first.
                        // loadingDialog stays open until an onEvent handler dismisses it.
                        apiService.uploadImage("messages", picFilePath);
                    } else {
                        // With no bitmap nothing is uploaded, so the dialog is closed here.
                        loadingDialog.dismiss();
                    }
                    
                }
            }
        }
    }

    private void startCrop(Uri uri) {
        // Asks for a 1:1 crop scaled to 300 by 300 pixels and returned inline; the result arrives
        // as request code 3.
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

    /**
     * Called when the right header image is tapped; each subclass decides what is sent.
     */
    protected abstract void sendMessage();

}
