/*
 * Dialog-style screen that shows the reward message passed in as an extra and closes itself when
 * the OK area is tapped.
 */
package com.bradatra.tangyoubang.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dialog)
public class DialogActivity extends BaseActivity{
	@ViewById
    TextView messageView;
	@ViewById
    LinearLayout okLayout;
    @ViewById
    TextView closeButton;
    @Extra
    String rewardText;
	@Override
	public void setupViews() {
		// rewardText is null when the starting intent had no reward extra.
		messageView.setText(rewardText);
	}
	
	@Click({R.id.ll_ok})
    public void onCloseClicked(){
         finish();
         // Must follow finish directly; the 0 means no enter animation for the screen revealed
         // underneath.
         overridePendingTransition(0, R.anim.scale_out);
	}
}
