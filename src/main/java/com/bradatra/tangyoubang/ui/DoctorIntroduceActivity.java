/*
 * Shows one doctor's introduction screen. setupViews reads a doctor id from the launching intent
 * and asks apiService for that doctor's profile. The profile comes back through onEvent, which
 * fills in the avatar, name, title/department, hospital, specialty and instruction views. The
 * loading dialog opened before the request is closed when the profile event arrives, and the back
 * icon in the header closes the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_doctor_introduce)
public class DoctorIntroduceActivity extends BaseActivity implements View.OnClickListener{


    @ViewById(R.id.left_part)
    ImageView leftPart;
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.right_part)
    ImageView rightPart;
    @ViewById(R.id.imgAvatar)
    ImageView avatarImage;
    @ViewById(R.id.txtName)
    TextView nameText;
    @ViewById(R.id.txtLevel)
    TextView levelText;
    @ViewById(R.id.txtHospital)
    TextView hospitalText;
    @ViewById(R.id.txtProfessional)
    TextView specialtyText;
    @ViewById(R.id.txtExecute)
    TextView instructionText;

    private DoctorProfile doctorProfile;
    private BitmapUtils bitmapUtils;
    private int doctorId;


    @Override
    public void setupViews() {
        leftPart.setOnClickListener(this);
        title.setText(R.string.doctor_intro);
        bitmapUtils = new BitmapUtils(this);
        doctorProfile = (DoctorProfile) getIntent().getSerializableExtra("doctor");
        doctorId = getIntent().getIntExtra("doctor_id",0);
        // An id of 0 is the default when the intent has no "doctor_id". In that case neither the
        // dialog nor the request is started, so the views keep whatever the layout shows.
        if(doctorId != 0){
            loadingDialog.show();
            apiService.fetchDoctorProfile(doctorId);
        }
    }


    @UiThread
    public void onEvent(DoctorProfile profile){
        loadingDialog.dismiss();
        if(profile.doctor != null && profile.doctor.avatar != null) {
            bitmapUtils.display(avatarImage,profile.doctor.avatar.download_urls.middle);
        }

        if(profile.doctor != null)
        nameText.setText(profile.doctor.real_name);

        if (!TextUtils.isEmpty(profile.title) && !TextUtils.isEmpty(profile.department)) {
            levelText.setText(profile.title + " / " + profile.department);
        }

        if(!TextUtils.isEmpty(profile.agency)){
            hospitalText.setText(profile.agency);
        }
        if(!TextUtils.isEmpty(profile.specialty)){
            specialtyText.setText(profile.specialty);
        }

        if(!TextUtils.isEmpty(profile.instruction)){
            instructionText.setText(profile.instruction);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_part:
                finish();
                break;
        }
    }

}
