package com.bradatra.tangyoubang.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * An untitled dialog holding a picker view. Gravity and animation style apply to its window; mode
 * 1 stretches the picker over the full width, any other mode keeps it as wide as its content.
 */
public class PickerDialog extends Dialog {

    private int mode;

    private PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static PickerDialog create(Context context) {
        return new PickerDialog(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setAnimationStyle(int style) {
        getWindow().setWindowAnimations(style);
    }

    public void setView(View view) {
        int width = mode == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
