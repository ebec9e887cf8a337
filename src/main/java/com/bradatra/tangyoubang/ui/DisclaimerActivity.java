/*
 * Static disclaimer screen: it titles itself, loads HTML text from the disclaimer.txt asset and
 * closes on the back arrow.
 */
package com.bradatra.tangyoubang.ui;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.AssetTextLoader;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_disclaimer)
public class DisclaimerActivity extends BaseActivity implements View.OnClickListener{

	@ViewById(R.id.left_part)
    ImageView backButton;
    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.txtDisclaimer)
    TextView disclaimerView;
	@Override
	public void setupViews() {
		// The activity itself handles clicks; onClick reacts only to left_part.
		backButton.setOnClickListener(this);
		titleView.setText(R.string.disclaimer);
		    			
		String disclaimerText = AssetTextLoader.readAsset(this, "disclaimer.txt");
		// Html.fromHtml turns the asset's markup into styled text; the asset is read on the
		// calling thread.
		disclaimerView.setText(Html.fromHtml(disclaimerText));				
	}
	
	@UiThread
    public void onEvent(Object action){}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_part:			
			finish();
			break;
		}
	}
	
}
