/*
 * Shows a title bar-less detail panel: a title plus three rows of label, value and detail text,
 * all taken from string resources. setupViews gives the three labels wrap-content sizing with a
 * right margin and fills every text view. The close button finishes the activity with a slide
 * animation.
 */
package com.bradatra.tangyoubang.ui;

import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_detail_dialog)
@WindowFeature( { Window.FEATURE_NO_TITLE, Window.FEATURE_INDETERMINATE_PROGRESS })
public class WorkLevelActivity extends BaseActivity {

	@ViewById
	ImageView iconView;

	@ViewById
	TextView titleView;

	@ViewById
	TextView labelView1;
	@ViewById
	TextView labelView2;
	@ViewById
	TextView labelView3;

	@ViewById
	TextView valueView1;

	@ViewById
	TextView valueView2;

	@ViewById
	TextView valueView3;

	@ViewById
	TextView detailView1;

	@ViewById
	TextView detailView2;

	@ViewById
	TextView detailView3;

	// Each string field takes the string resource whose name matches the field name.
	@StringRes
	String titleText;
	@StringRes
	String label1Text, label2Text, label3Text, extraText1, extraText2,
			extraText3;

	@StringRes
	String detailText1, detailText2, detailText3;

	@Override
	public void setupViews() {
		titleView.setText(titleText);

		// One LayoutParams instance is shared by all three labels, so changing it later affects
		// each of them; the margin of 20 is in pixels.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 20;

		labelView1.setLayoutParams(lp);
		labelView2.setLayoutParams(lp);
		labelView3.setLayoutParams(lp);
		labelView1.setText(label1Text);
		labelView2.setText(label2Text);
		labelView3.setText(label3Text);
		valueView1.setText(extraText1);
		valueView2.setText(extraText2);
		valueView3.setText(extraText3);
		detailView1.setText(detailText1);
		detailView2.setText(detailText2);
		detailView3.setText(detailText3);
	}

	public void onEvent(Object event) {

	}

	@Click(R.id.close)
	public void onCloseClick() {
		finish();
		// Must come right after finish for the exit animation to replace the default transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
