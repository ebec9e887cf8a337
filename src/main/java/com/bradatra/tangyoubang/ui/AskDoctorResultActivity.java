/*
 * Result screen whose setupViews wires the back button and sets the title, and whose left_part
 * click finishes the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ask_doctor_result)
public class AskDoctorResultActivity extends BaseActivity implements View.OnClickListener{
    @ViewById(R.id.left_part)
    ImageView leftPart;
    @ViewById(R.id.title)
    TextView title;


    @Override
    public void setupViews() {
        leftPart.setOnClickListener(this);
        title.setText(R.string.question_reslut);

    }

    /**
     * The parameter is Object, so any event type the bus delivers here is accepted and ignored.
     */
    @UiThread
    public void onEvent(Object event) {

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
