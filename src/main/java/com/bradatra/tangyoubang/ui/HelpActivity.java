/*
 * Shows help images in a ViewFlow. A boolean read from a private preference, which defaults to
 * true, is passed to the image adapter together with a dismiss listener, and the same flag decides
 * whether Back closes the screen.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.HelpImageAdapter;
import com.bradatra.tangyoubang.ui.view.ViewFlow;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_help)
public class HelpActivity extends BaseActivity {

	private boolean neverShowed = false;

	@ViewById(R.id.viewflow)
	ViewFlow viewFlow;

	@Override
	public void setupViews() {
		neverShowed = isNeverShowed(this);
		HelpImageAdapter adapter = new HelpImageAdapter(this, neverShowed, new HelpDismissListener(this));
		viewFlow.setAdapter(adapter, 0);
	}

	/**
	 * Returns true whenever the key has never been written, because true is the default.
	 */
	public static boolean isNeverShowed(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HELP_NEVERSHOWED", Context.MODE_PRIVATE);
		boolean never = preferences.getBoolean("HELP_NEVERSHOWED", true);
		return never;
	}

    @UiThread
    public void onEvent(Object status) {
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen only when the flag is false; every key returns false, and the
		// parent's onKeyDown is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK && !neverShowed) {
			finish();
			return false;
		}
		return false;
	}

}
