/*
 * Shows an about screen titled from a string resource, with a version line that joins a fixed
 * label to the installed package's versionName; tapping the left header image closes the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.left_part)
    ImageView leftPart;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.txtVersion)
    TextView versionText;

    @Override
    public void setupViews() {
        leftPart.setOnClickListener(this);
        titleView.setText(R.string.about_us);

        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for no extra package data, since only versionName is read. If the
            // lookup throws, the version text keeps whatever the layout gave it.
            packageInfo = pm.getPackageInfo(getPackageName(),0);
            versionText.setText("糖友帮 " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing with the event; AboutUsActivity_ posts each event to the main thread before
     * this runs.
     */
    @UiThread
    public void onEvent(Object object) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_part :
                finish();
                break;
        }

    }

}
