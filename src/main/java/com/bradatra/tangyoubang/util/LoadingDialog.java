/*
 * Wraps a Dialog styled with R.style.dialog whose content is the loading_pop layout, tied to one
 * Activity. show and dismiss act only while the activity is not finishing and only when the dialog
 * is in the opposite state, so repeated calls do nothing.
 */
package com.bradatra.tangyoubang.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

public class LoadingDialog {

    private Activity activity;

    private Dialog dialog;

    private TextView loadingText;

    public LoadingDialog(final Activity activity) {
        this.activity = activity;
        // The dialog is built against the Activity, so it can only appear while that Activity's
        // window is alive.
        this.dialog = new Dialog(activity, R.style.dialog);

        View view = LayoutInflater.from(activity).inflate(R.layout.loading_pop,
                null);
        // Inflating with a null parent gives the view no layout params, so they are set here to
        // fill the dialog both ways.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingText = (TextView) view.findViewById(R.id.loading_text);
        dialog.setContentView(view);
    }

    public void show() {
        // Showing a dialog for a finishing Activity can fail with a bad window token, so it is
        // skipped then.
        if (!activity.isFinishing()) {
            if (!dialog.isShowing())
                dialog.show();
        }
    }

    public void dismiss() {
        // Uses the same finishing guard as show, so a dialog left open during finish is not
        // dismissed here.
        if (!activity.isFinishing()) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
