/*
 * Shows one person's diabetes profile, read-only, for the id passed in the "actor_id" extra.
 * setupViews reads that id, and onStart asks apiService for the profile on every start. The
 * DiabetesProfile delivered to onEvent is kept in a field and turned into labelled text, with one
 * view per attribute. The modify button passes that kept profile on to CreateInfoActivity_.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.util.DateUtils2;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ty_info)
public class TYInfoActivity extends BaseActivity {
    @ViewById
    TextView titleView;

    @ViewById
    ImageView leftPartView;

    @ViewById
    ImageView modifyView;

    @ViewById
    TextView nameView;
    @ViewById
    TextView relationshipView;
    @ViewById
    TextView genderView;
    @ViewById
    TextView ageView;
    @ViewById
    TextView typeView;
    @ViewById
    TextView firstTreatTimeView;
    @ViewById
    TextView workLevelView;
    @ViewById
    TextView heightView;
    @ViewById
    TextView weightView;
    @ViewById
    TextView bodyTypeView;
    @ViewById
    TextView medicineView;
    @ViewById
    TextView injectionView;
    @ViewById
    TextView complicationView;
    @ViewById
    TextView hobbyView;

    /**
     * Null when the activity has no intent; it is still passed to fetchDiabetesProfile as it is.
     */
    private String actorId;
    /**
     * Latest profile received in onEvent; onModifyClick puts it into the intent even while it is
     * still null.
     */
    private DiabetesProfile profile;

    @Override
    public void setupViews() {
        titleView.setText(R.string.ty_info);
        Intent intent = getIntent();
        if (intent != null) {
            // Read once here; onStart reuses it on every start.
            actorId = intent.getStringExtra("actor_id");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including a return from the edit screen, so the profile is
        // requested again each time; nothing is returned here, and the views are filled only when
        // a DiabetesProfile reaches onEvent.
        apiService.fetchDiabetesProfile(actorId);
    }

    @UiThread
    public void onEvent(DiabetesProfile profile) {
        // One try block covers every view, so a null field or an unparsable number stops the
        // filling at that step; views after it keep their previous text, and the exception goes to
        // ErrorUtility.
        try {
            // Stored before any view is touched, so the modify button still gets the profile when
            // filling the views fails later.
            this.profile = profile;
            nameView.setText("病人姓名：\n" + profile.patient.real_name);
            // Codes "0" to "5" map to self, parent, child, spouse, friend and other, as
            // CreateInfoActivity stores them. Any other value leaves the previous text, and a
            // null code throws.
            if (profile.relation_type.equals("0")) {
                relationshipView.setText("病人是您：\n本人");
            } else if (profile.relation_type.equals("2")) {
                relationshipView.setText("病人是您：\n子女");
            } else if (profile.relation_type.equals("3")) {
                relationshipView.setText("病人是您：\n配偶");
            } else if (profile.relation_type.equals("1")) {
                relationshipView.setText("病人是您：\n父母");
            } else if (profile.relation_type.equals("4")) {
                relationshipView.setText("病人是您：\n朋友");
            } else if (profile.relation_type.equals("5")) {
                relationshipView.setText("病人是您：\n其他");
            }
            // Only "1" shows male; any other non-null code, including an unknown one, shows
            // female, and null throws.
            if (profile.gender.equals("1")) {
                genderView.setText("性别：男");
            } else {
                genderView.setText("性别：女");
            }
            ageView.setText("年龄：" + profile.age);
            if (profile.diabetes_type.equals("0")) {
                typeView.setText("类型：I型");
            } else if (profile.diabetes_type.equals("1")) {
                typeView.setText("类型：II型");
            } else {
                typeView.setText("类型：易患");
            }

            // first_time is read as seconds, possibly fractional, and scaled to milliseconds
            // before truncating to long, e.g. "1420070400.5" becomes 1420070400500. Null or empty
            // shows only the label, and non-numeric text throws NumberFormatException into the
            // catch.
            if (profile.first_time!=null&&profile.first_time.length()>0) {
                String date = DateUtils2.formatDate((long) (1000 * Double.valueOf(profile.first_time)), "yyyy年MM月");
                firstTreatTimeView.setText("初诊时间：\n"
                        + date);
            }else{
                firstTreatTimeView.setText("初诊时间：");
            }
            // "0" is light and "1" is medium; any other value shows heavy.
            if (profile.sport_level.equals("0")) {
                workLevelView.setText("职业劳动强度：轻");
            } else if (profile.sport_level.equals("1")) {
                workLevelView.setText("职业劳动强度：中");
            } else {
                workLevelView.setText("职业劳动强度：重");
            }

            heightView.setText("身高：" + profile.body_height + "cm");
            weightView.setText("体重：" + profile.body_weight + "kg");
            // "1" to "3" are underweight, normal and overweight; anything else, including "0",
            // shows obese.
            if (profile.body_type.equals("1")) {
                bodyTypeView.setText("体型：过轻");
            } else if (profile.body_type.equals("2")) {
                bodyTypeView.setText("体型：正常");
            } else if (profile.body_type.equals("3")) {
                bodyTypeView.setText("体型：过重");
            } else {
                bodyTypeView.setText("体型：肥胖");
            }

            // Standard names come first and custom ones follow, each with a trailing space; two
            // empty lists leave just the label, and a null list throws.
            StringBuilder sb = new StringBuilder();
            for (String str : profile.oral_drugs_name) {
                sb.append(str).append(" ");
            }

            for (String str : profile.custom_oral_drugs_data) {
                sb.append(str).append(" ");
            }
            medicineView.setText("口服药：\n" + sb.toString());

            // Insulin entries are joined the same way, with standard names before custom ones.
            StringBuilder injectionSb = new StringBuilder();
            for (String str : profile.inject_drugs_name) {
                injectionSb.append(str).append(" ");
            }
            for (String str : profile.custom_inject_drugs_data) {
                injectionSb.append(str).append(" ");
            }
            injectionView.setText("胰岛素：\n" + injectionSb.toString());

            // Complications are joined in the same order: standard, then custom.
            StringBuilder com = new StringBuilder();
            for (String str : profile.complication_name) {
                com.append(str).append(" ");
            }
            for (String str : profile.custom_complication_list) {
                com.append(str).append(" ");
            }
            complicationView.setText("并发症：\n" + com);
            StringBuilder life = new StringBuilder();
            // smoking and drink_wine are integer strings. A value above zero adds the habit, while
            // null, zero or a negative value adds nothing. Non-integer text throws into the catch.
            if(profile.smoking!=null&&Integer.parseInt(profile.smoking)>0){
                life.append("吸烟").append(" ");
            }
            if(profile.drink_wine!=null&&Integer.parseInt(profile.drink_wine)>0){
                life.append("饮酒");
            }
            hobbyView.setText("生活嗜好：" + life);
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        // finish is called first, and overridePendingTransition then sets the slide-left animation
        // for this exit.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Click(R.id.modify)
    public void onModifyClick() {
        Intent intent = new Intent(TYInfoActivity.this, CreateInfoActivity_.class);
        // Sends the last received profile, or null if none has arrived, together with action_type
        // 1.
        intent.putExtra("diabetes_profile", profile);
        intent.putExtra("action_type", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
