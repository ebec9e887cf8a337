package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.EActivity;

/**
 * Screen shown during the Tencent sign-in. It binds no views; error and token events go to the
 * BaseActivity handlers.
 */
@EActivity(R.layout.activity_tencent_auth)
public class TencentAuthActivity extends BaseActivity {

    @Override
    public void setupViews() {
    }
}
