/*
 * Screen for recording a follow-up visit: the user picks a date, enters a place, the fbg, after-1
 * and after-2 readings, an HbA1c value and a comment, and can attach photos. Photos go from camera
 * or album to a crop activity, then to a cache file that is uploaded, and each ImageEvent adds the
 * returned file id to imagePaths. The finish button validates every field, checks that the chosen
 * date in seconds lies between the startTime and endTime extras, and calls createDiagnoseRecord. A
 * FitnessToolRecord event submits the mission objective, and a CollectionMissionEvent cancels it
 * in missionManager, opens the reward dialog and closes the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.RecheckImageAdapter;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.ImageEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;
import com.bradatra.tangyoubang.util.AlarmScheduler;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.DeviceUtils;
import com.bradatra.tangyoubang.util.FileUtils;
import com.bradatra.tangyoubang.util.PictureSelectDialog;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_recheck)
public class RecheckActivity extends BaseActivity {
    /**
     * File ids returned by uploads, in upload order. On submit they are joined with commas into
     * the photo field, and this class never clears the list.
     */
    List<String> imagePaths = new ArrayList<>();
    @ViewById
    TextView titleView;
    @ViewById
    ImageView backView;
    @ViewById
    TextView selectTimeView;
    @ViewById
    Button addImageButton;
    @ViewById(R.id.horiListView)
    HorizontalListView imageListView;
    /**
     * startTime and endTime are compared to the chosen date in seconds: Long.valueOf parses them
     * for the range check and Double.valueOf for the error message.
     */
    @Extra
    public String startTime;
    @Extra
    public String endTime;
    @ViewById
    EditText commentInput;
    @ViewById
    EditText placeInput;
    @ViewById(R.id.input_fbg)
    EditText fbgInput;
    @ViewById(R.id.input_after_1_bg)
    EditText after1Input;
    @ViewById(R.id.input_after_2_bg)
    EditText after2Input;
    @ViewById
    EditText hba1cInput;
    @Extra
    String taskName;
    /**
     * Replaced by a new Dialog each time the date picker opens.
     */
    Dialog pickerDialog;
    int currentYear;
    /**
     * 1-based day of month, last set by updateDayPicker.
     */
    private int selectedDay;
    private RecheckImageAdapter imageAdapter;
    private RecheckImageAdapter.ImageDeleteCallback imageAdapterListener;
    private String patientId, missionId, objectiveId, diabetesType;
    private PictureSelectDialog photoPicker;
    private String avatarDir;
    private String tempImagePath;

    @Bean
    AlarmScheduler missionManager;

    @Override
    public void setupViews() {
        titleView.setText(R.string.recheck);
        // The camera, crop and upload steps all share this one temp.jpg under the avatar cache
        // directory, so each new photo overwrites the previous file.
        avatarDir = FileUtils.getCacheDirPath(this, "avatar");
        tempImagePath = avatarDir + "/temp.jpg";
        imageAdapterListener = new RecheckTagRemovedListener(this);
        imageAdapter = new RecheckImageAdapter(this, imageAdapterListener);
        imageListView.setAdapter(imageAdapter);
        patientId = getIntent().getStringExtra("patient_id");
        missionId = getIntent().getStringExtra("mission_id");
        objectiveId = getIntent().getStringExtra("objective_id");
        diabetesType = getIntent().getStringExtra("diabetes_type");
        photoPicker = new PictureSelectDialog(this, new RecheckPhotoPickerCallback());

    }

    @UiThread
    public void onEvent(ImageEvent event) {
        // Closes the loading dialog that was shown when the cropped image was sent for upload.
        loadingDialog.dismiss();
        imageAdapter.addEvent(event);
        imageAdapter.notifyDataSetChanged();
        // The server's file_id, not the local path, is what the record later sends.
        imagePaths.add(event.file_id);
        imageListView.setVisibility(View.VISIBLE);
    }

    @UiThread
    public void onEvent(FitnessToolRecord event) {
        // Reports the objective for this patient and mission with the value "1".
        apiService.submitMissionObjective( patientId, missionId, objectiveId, "1");
    }

    @UiThread
    public void onEvent(CollectionMissionEvent event) {
        missionManager.cancelObjective(event.objective.objective_id);
        loadingDialog.dismiss();
        Intent intent = new Intent(this, DialogActivity_.class);
        // The reward text is built from the taskName extra and the objective's reward_gold. finish
        // after startActivity closes this screen beneath the dialog.
        intent.putExtra("reward", String.format("%s任务已完成\n获得%s个健康币", taskName, event.objective.reward_gold));
        startActivity(intent);
        finish();
    }

    @Click(R.id.left_part)
    public void finishWithAnimation() {
        finish();
        // The transition override has to follow finish to apply to this exit.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click(R.id.select_time)
    public void showTimePicker() {
        // The keyboard is hidden first so it does not sit over the bottom-anchored picker dialog.
        DeviceUtils.hideKeyboard(this, selectTimeView.getWindowToken());
        View view = LayoutInflater.from(this).inflate(R.layout.time_picker_layout, null);
        setupTimePicker(view, selectTimeView);
    }

    @Click({R.id.finish_btn, R.id.add_huayandan})
    public void click(View view) {

        // Checks run in a fixed order: time, place, fbg, after-1, after-2, then HbA1c. The first
        // failure shows a toast and returns, so nothing is sent.
        switch (view.getId()) {
            case R.id.finish_btn:
                final String reportTime = selectTimeView.getText().toString();
                String diagnosePlace = placeInput.getText().toString();
                String tempFBG = fbgInput.getText().toString().trim();
                String tempAfter1 = after1Input.getText().toString().trim();
                String tempAfter2 = after2Input.getText().toString().trim();
                String HbA1c = hba1cInput.getText().toString();
                String fbg = null;
                String after1 = null;
                String after2 = null;
                if (TextUtils.isEmpty(reportTime)) {
                    Toast.makeText(RecheckActivity.this, "请选择复诊时间", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(diagnosePlace)) {
                    Toast.makeText(RecheckActivity.this, "请输入复诊地点", Toast.LENGTH_LONG).show();
                    return;
                }
                // every reading is required and has to lie within its range
                if(TextUtils.isEmpty(tempFBG)||!inRange(parseReading(tempFBG),2,25)){
                    // Only the failing field is cleared, and fields checked before it keep their
                    // text.
                    fbgInput.setText(null);
                    Toast.makeText(this, R.string.tip_bg_rang, Toast.LENGTH_SHORT).show();
                    return;
                }
                fbg = tempFBG;
                if(TextUtils.isEmpty(tempAfter1)||!inRange(parseReading(tempAfter1),2,25)){
                    after1Input.setText(null);
                    Toast.makeText(this,R.string.tip_bg_rang_after1,Toast.LENGTH_SHORT).show();
                    return;
                }
                after1 = tempAfter1;
                if(TextUtils.isEmpty(tempAfter2)||!inRange(parseReading(tempAfter2),2,25)){
                    after2Input.setText(null);
                    Toast.makeText(this,R.string.tip_bg_rang_after2,Toast.LENGTH_SHORT).show();
                    return;
                }
                after2 = tempAfter2;
                // HbA1c is checked against 0–20 inclusive and is sent as typed, without trimming.
                if(TextUtils.isEmpty(HbA1c)||!inRange(parseReading(HbA1c),0,20)){
                    hba1cInput.setText(null);
                    Toast.makeText(this, "血红蛋白应该在0-20之间，请重新输入", Toast.LENGTH_LONG).show();
                    return;
                }


                // An empty list gives an empty array, which is sent as null below.
                final String[] photoUrls = imagePaths.toArray(new String[imagePaths.size()]);
                final String recordId;

                // Both values come from the same parse divided by 1000, so reportTimeStr ends up
                // equal to recordId.
                long reportTimeSeconds = DateUtils2.parseDate(reportTime, "yyyy-MM-dd").getTime();
                long recordTs = DateUtils2.parseDate(reportTime, "yyyy-MM-dd").getTime() / 1000;
                recordId = String.valueOf(recordTs);
                String reportTimeStr = String.valueOf(reportTimeSeconds / 1000);

                // If either bound extra is missing, the switch ends here with no request and no
                // toast.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    break;
                }
                // The range is inclusive. For example, with startTime "1000" and endTime "2000", a
                // recordId of 1000 or 2000 is submitted and 999 gets the toast.
                if ((Long.valueOf(recordId) >= Long.valueOf(startTime)) && (Long.valueOf(recordId) <= Long.valueOf(endTime))) {
                    loadingDialog.show();
                    // A blank comment is sent as null; any other comment is sent untrimmed.
                    apiService.createDiagnoseRecord(patientId, diabetesType, photoUrls.length == 0 ? null : TextUtils.join(",", photoUrls), diagnosePlace, HbA1c, reportTimeStr, TextUtils.isEmpty(commentInput.getText().toString().trim()) ? null : commentInput.getText().toString(),fbg,after1,after2);
                } else {
                    Toast.makeText(RecheckActivity.this, "复诊时间须在" + DateUtils.formatDateTime(this, (long) (Double.valueOf(startTime) * 1000), DateUtils.FORMAT_ABBREV_TIME) + "和" + DateUtils.formatDateTime(this, (long) (Double.valueOf(endTime) * 1000), DateUtils.FORMAT_ABBREV_TIME) + "之间", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.add_huayandan:
                // The limit of three counts the child views the image list currently holds.
                if (imageListView.getChildCount() < 3) {
                    photoPicker.toggleDialog();
                } else {
                    Toast.makeText(this, "最多添加三张图片", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @ItemClick(R.id.horiListView)
    public void onImageItemClick(int position) {
    }

    /**
     * Builds and shows a month and day picker for the current year. The year wheel is hidden but
     * still positioned, because updateDayPicker reads it to size the day wheel. The dialog is
     * built from view before the wheels are set up, and togglePickerDialog at the end shows it.
     */
    private void setupTimePicker(View view, final TextView timeView) {

        Button genderSelectCancel = (Button) view.findViewById(R.id.cancel_btn);
        Button genderSelectOK = (Button) view.findViewById(R.id.ok_btn);
        LinearLayout leftLayout, middleLayout, rightLayout;
        leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
        middleLayout = (LinearLayout) view.findViewById(R.id.middle_layout);
        rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
        leftLayout.setVisibility(View.GONE);
        middleLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        showPickerDialog(view);

        final kankan.wheel.widget.WheelView leftPicker = (kankan.wheel.widget.WheelView) view.findViewById(R.id.left_picker);
        // Year item index i stands for 1979 + i, the same offset that updateDayPicker uses.
        leftPicker.setViewAdapter(new NumericWheelAdapter(this, 1979, 2014));

        final kankan.wheel.widget.WheelView middlePicker = (kankan.wheel.widget.WheelView) view.findViewById(R.id.middle_picker);
        // Month item indexes are 0-based like Calendar.MONTH, so index 0 shows "01".
        middlePicker.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
        middlePicker.setCyclic(true);

        final kankan.wheel.widget.WheelView rightPicker = (kankan.wheel.widget.WheelView) view.findViewById(R.id.right_picker);

        final Calendar calendar = Calendar.getInstance();
        genderSelectCancel.setOnClickListener(new RecheckDismissClickListener(this));
        genderSelectOK.setOnClickListener(new RecheckDateConfirmClickListener(this, calendar, middlePicker, rightPicker, timeView));

        currentYear = calendar.get(Calendar.YEAR);
        leftPicker.setCurrentItem(currentYear - 1979);
        middlePicker.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day wheel needs its adapter before it can be positioned, so updateDayPicker runs
        // before setCurrentItem.
        updateDayPicker(leftPicker, middlePicker, rightPicker);
        rightPicker.setCurrentItem(calendar.get(Calendar.DATE) - 1);
        // Only month changes are listened to; the hidden year wheel is not watched.
        middlePicker.addChangingListener(new RecheckWheelChangeListener(this, leftPicker, middlePicker, rightPicker));
        togglePickerDialog();
    }

    /**
     * Creates the dialog without showing it. requestWindowFeature has to come before
     * addContentView, and the window is anchored to the bottom with the mystyle animations.
     */
    private void showPickerDialog(View view) {
        pickerDialog = new Dialog(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = pickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        pickerDialog.addContentView(view, params);
    }

    /**
     * Does nothing until showPickerDialog has created a dialog.
     */
    public void togglePickerDialog() {
        if (pickerDialog != null) {
            if (!pickerDialog.isShowing()) {
                pickerDialog.show();
            } else {
                pickerDialog.dismiss();
            }
        }
    }

    /**
     * Resizes the day wheel to the length of the chosen month and keeps the day within it. For
     * example, with day item 30 (the 31st) and month index 3 (April), maxDays is 30, so
     * selectedDay = min(30, 31) = 30 and the wheel moves to item 29.
     */
    void updateDayPicker(kankan.wheel.widget.WheelView year, kankan.wheel.widget.WheelView month, kankan.wheel.widget.WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // This Calendar keeps today's day of month; only the year and month are changed before the
        // month length is read.
        calendar.set(Calendar.YEAR, 1979 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new NumericWheelAdapter(this, 1, maxDays, "%02d"));
        day.setCyclic(true);

        selectedDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(selectedDay - 1, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera may return no Intent when EXTRA_OUTPUT is set, so this case is handled before
        // the null check and reads the photo from temp.jpg.
        if (requestCode == 1 && resultCode == RESULT_OK) { // 如果是直接从相机获取
            cropImage(Uri.fromFile(new File(avatarDir, "temp.jpg")));
        }
        if (data == null) {
            return;
        }
        if (requestCode == 2) { // 如果是调用相册
            cropImage(data.getData());
        }
        if (requestCode == 3) { // 取得裁剪后的图片
            Bundle extras = data.getExtras();
            if (extras != null) {
                loadingDialog.show();
                Bitmap photo = extras.getParcelable("data");
                FileUtils.saveBitmap(photo, tempImagePath);
                // The cropped bitmap overwrites tempImagePath and is uploaded under "clinics". The
                // loading dialog stays up until onEvent(ImageEvent) dismisses it.
                apiService.uploadImage("clinics", tempImagePath);
            }
        }
    }

    /**
     * Requests a square 300×300 crop returned inline in the result extras under "data", which
     * request code 3 in onActivityResult reads.
     */
    private void cropImage(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true"); // 才能出现可裁剪的小方框
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300); // 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3); // 用户在此画面裁剪完后执行onActivityResult
    }

    /**
     * Inclusive at both ends; NaN always gives false.
     */
    private boolean inRange(double num, double left, double right) {
        return num >= left && num <= right;
    }

    /**
     * Turns text that cannot be parsed into NaN instead of throwing, so inRange rejects it.
     */
    private double parseReading(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Request codes 1 and 2 used here must match the ones checked in onActivityResult.
     */
    public class RecheckPhotoPickerCallback implements PictureSelectDialog.PictureSelectListener {
        @Override
        public void onTakePhoto() {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // The target file has to be created first. If that fails, the camera is not started
            // and no message is shown.
            boolean canSave = FileUtils.createFile(tempImagePath);
            if (canSave) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(avatarDir, "temp.jpg")));
                startActivityForResult(getImageByCamera, 1);
            }
        }

        @Override
        public void onPhotoAlbum() {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
            getAlbum.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(getAlbum, 2);
        }
    }
}
