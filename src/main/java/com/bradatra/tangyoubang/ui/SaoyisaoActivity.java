/*
 * Scans a hospital QR code with the camera or accepts a typed hospital number, then joins that
 * hospital through apiService. The surface callbacks manage the camera: surfaceCreated opens it
 * along with a five-thread executor, surfaceChanged sets the orientation and starts the preview
 * with the preview and autofocus callbacks, and surfaceDestroyed releases both. handleScanResult
 * checks a scanned string's format before making the same join call as the manual tab.
 * ScanResultCallback then opens the talk screen and finishes with RESULT_OK.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.contract.TokenListener;
import com.bradatra.tangyoubang.zxing.ActivityHandler;
import com.bradatra.tangyoubang.zxing.FinderView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_qr_code)
public class SaoyisaoActivity extends BaseActivity implements SurfaceHolder.Callback {

    @ViewById
    TextView titleView;

    @ViewById
    ImageView leftPart;

    @ViewById
    public LinearLayout scanTitleLayout;

    @ViewById
    public LinearLayout titleLayout;

    @ViewById
    public TextView scanTitleText;

    @ViewById
    public ImageView scanLine;

    @ViewById
    public ImageView inputLine;

    @ViewById
    public LinearLayout inputTitleLayout;

    @ViewById
    public TextView inputTitleText;

    @ViewById
    public FrameLayout scanContent;

    @ViewById
    public LinearLayout inputContent;

    @ViewById
    public SurfaceView surfaceView;

    @ViewById
    public EditText inputNumber;

    @ViewById
    public Button enterHospitalButton;

    @ViewById
    public FinderView finderView;

    @ViewById
    public FrameLayout scanFrame;

    private String result;
    Camera camera;

    private SurfaceHolder surfaceHolder;
    /**
     * Backing queue for the executor; it is unbounded, so tasks beyond the five threads wait here
     * instead of being rejected.
     */
    private LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Created in setupViews, on the looper of the thread that runs it.
     */
    Handler handler;
    ThreadPoolExecutor executor;
    Vibrator vibrator;

    /**
     * Starts false; exposed through getResultTaken and setResultTaken.
     */
    boolean resultTaken = false;

    /**
     * Set by surfaceChanged: true when the surface is narrower than it is tall.
     */
    boolean portrait = false;

    /**
     * This handler and the three callbacks below each receive this activity at construction.
     */
    ScanHandler scanHandler = new SaoyisaoScanHandler(this,this);;

    private Camera.PreviewCallback previewCallback = new SaoyisaoPreviewCallback(this);

    Camera.AutoFocusCallback autoFocusCallback = new SaoyisaoAutoFocusCallback(this);

    Runnable autoFocusTask = new SaoyisaoAutoFocusRunnable(this);

    @Override
    public void setupViews() {
        titleView.setText("扫一扫");

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this activity as the holder callback is what drives surfaceCreated,
        // surfaceChanged and surfaceDestroyed below.
        surfaceHolder.addCallback(this);
        handler = new Handler();
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click({R.id.ll_saoyisaotitle, R.id.ll_inputnumbertitle, R.id.btn_EnterHospital})
    public void clickedView(View view) {
        switch (view.getId()) {
            case R.id.ll_saoyisaotitle:
                // Hides any keyboard opened by the number field before the camera tab is shown
                // again.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(inputNumber.getWindowToken(), 0);
                scanTitleText.setTextColor(getResources().getColor(R.color.blue));
                inputTitleText.setTextColor(getResources().getColor(R.color.black));
                scanLine.setVisibility(View.VISIBLE);
                inputLine.setVisibility(View.GONE);
                scanContent.setVisibility(View.VISIBLE);
                inputContent.setVisibility(View.GONE);
                titleView.setText("扫一扫");
                break;
            case R.id.ll_inputnumbertitle:
                scanTitleText.setTextColor(getResources().getColor(R.color.black));
                inputTitleText.setTextColor(getResources().getColor(R.color.blue));
                scanLine.setVisibility(View.GONE);
                inputLine.setVisibility(View.VISIBLE);
                inputContent.setVisibility(View.VISIBLE);
                // A new focus listener is attached each time this tab is chosen, replacing the
                // previous one.
                inputNumber.setOnFocusChangeListener(new SaoyisaoFocusListener(this));
                scanContent.setVisibility(View.GONE);
                scanFrame.setBackgroundColor(getResources().getColor(R.color.white));
                titleView.setText("输入医院编号");
                break;
            case R.id.btn_EnterHospital:
                String inputHospitalNumberResult = inputNumber.getText().toString();
                // Only emptiness is checked, so a string of spaces is sent to apiService as it is.
                if (!TextUtils.isEmpty(inputHospitalNumberResult)) {
                    loadingDialog.show();
                    apiService.loadJoinHospitalDepartment(inputHospitalNumberResult, new ScanResultCallback());
                } else {
                    inputNumber.setText("");
                    Toast.makeText(SaoyisaoActivity.this, "您输入的不正确，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // The scanned code is expected as "01|...|<hospital number>"
    public void handleScanResult(String result){
        this.result = result;
        // Every rejection in this method shows the same toast and finishes the activity.
        if (TextUtils.isEmpty(this.result) || !this.result.contains("|")) {
            Toast.makeText(SaoyisaoActivity.this, "不合法的机构码", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The pipe is escaped because split takes a regex; trailing empty fields are dropped, so
        // "01|a|" yields two parts and is rejected.
        String[] resultData = this.result.split("\\|");
        if (resultData.length < 3) {
            Toast.makeText(SaoyisaoActivity.this, "不合法的机构码", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String prefix = resultData[0];
        // For "01|a|1234" the parts are "01", "a" and "1234", so the prefix is "01" and the
        // hospital number is "1234"; the middle field and anything after the third are ignored.
        String hospitalNumber = resultData[2];

        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(hospitalNumber) || !prefix.equals("01")) {
            Toast.makeText(SaoyisaoActivity.this, "不合法的机构码", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        loadingDialog.show();
        apiService.loadJoinHospitalDepartment(hospitalNumber, new ScanResultCallback());
    }

    /**
     * Handles only the success path; the tag passed to setAccessToken is not used.
     */
    private class ScanResultCallback implements TokenListener {

        @Override
        public void setAccessToken(String tag) {
            loadingDialog.dismiss();

            Toast.makeText(SaoyisaoActivity.this, "成功加入医院", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(SaoyisaoActivity.this, ZJDoctorTalkActivity_.class);
            intent.putExtra("doctor_name", "会话室");
            startActivity(intent);

            // RESULT_OK is set before finish so a caller that started this screen for a result
            // sees success.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public boolean getResultTaken() {
        return resultTaken;
    }

    public void setResultTaken(boolean resultTaken) {
        this.resultTaken = resultTaken;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If open throws, the catch leaves camera null and the executor is not created.
            camera = Camera.open();
            executor = new ThreadPoolExecutor(5, 5, 0, TimeUnit.MILLISECONDS, taskQueue);
        } catch (Exception ex) {
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(camera != null) {
            // The preview callback is cleared before release so no frame is delivered to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        if(executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts running tasks and discards queued ones; the check skips an
            // executor that was never created or is already shut down.
            executor.shutdownNow();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        try {
            // Any preview is stopped before the orientation and display are changed; the empty
            // catch covers a preview that is not running.
            camera.stopPreview();
        } catch (Exception e) {
        }

        // If the camera failed to open, the first call on the null camera throws and the catch
        // shows the toast.
        try {
            // Example: a 1080×1920 surface counts as portrait and gets a 90-degree rotation, while
            // 1920×1080 gets 0.
            if(width < height) {
                portrait = true;
                camera.setDisplayOrientation(90);
            } else {
                portrait = false;
                camera.setDisplayOrientation(0);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Toast.makeText(SaoyisaoActivity.this, "无法打开相机", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handler subclass bound to this activity through ActivityHandler; the scanHandler field holds
     * a SaoyisaoScanHandler instance.
     */
    static class ScanHandler extends ActivityHandler<SaoyisaoActivity> {

        public ScanHandler(SaoyisaoActivity activity) {
            super(activity);
        }
    }
}
