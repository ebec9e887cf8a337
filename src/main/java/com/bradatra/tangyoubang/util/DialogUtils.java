/*
 * Builds and shows AlertDialogs from an array of DialogButton descriptions. Each button is wrapped
 * in a ButtonClickListener that dismisses the dialog and then calls the button's
 * OnButtonClickListener. A positive timeout schedules a DismissDialogTask, and a SearchKeyFilter
 * keeps the search key from reaching the dialog.
 */
package com.bradatra.tangyoubang.util;

import com.bradatra.tangyoubang.error.ErrorUtility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.bradatra.tangyoubang.R;

public class DialogUtils {
    public static Dialog showDialog(Context context, String title,
                                    String message, DialogButton[] buttons, boolean cancelable) {
        // A timeout of 0 means no automatic dismissal; the dialog stays until a button closes it
        // or, when cancelable, until it is cancelled.
        return showDialog(context, title, message, buttons, 0, cancelable);
    }

    public static Dialog showDialog(Context context, String title,
                                    String message, DialogButton[] buttons, int timeout,
                                    boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // With no buttons, a single positive OK button with no listener is added, so the dialog
        // always has a way to close.
        if (buttons == null || buttons.length == 0) {
            buttons = new DialogButton[]{new DialogButton(
                    DialogInterface.BUTTON_POSITIVE, R.string.ok, null)};
        }
        for (int i = 0; i < buttons.length; ++i) {
            final DialogButton btn = buttons[i];
            DialogInterface.OnClickListener l = new ButtonClickListener(btn);
            String text;
            // A textResId of -1 marks a button built from a plain string.
            if (btn.textResId != -1) {
                text = context.getString(btn.textResId);
            } else {
                text = btn.text;
            }
            // Any type other than positive or negative becomes the neutral button. Two buttons of
            // the same type leave only the last one, since the builder keeps one button per slot.
            if (btn.buttonType == DialogInterface.BUTTON_POSITIVE) {
                builder.setPositiveButton(text, l);
            } else if (btn.buttonType == DialogInterface.BUTTON_NEGATIVE) {
                builder.setNegativeButton(text, l);
            } else {
                builder.setNeutralButton(text, l);
            }
        }
        builder.setCancelable(cancelable);
        Dialog dlg = builder.create();
        // A failed show is logged and swallowed, but the dialog is still returned, and its timeout
        // and key filter are still set.
        try {
            dlg.show();
        } catch (Exception e) {
            ErrorUtility.log("Dialog", "show");
            e.printStackTrace();
        }
        if (timeout > 0) {
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one, normally the UI thread. The timeout is in milliseconds.
            new Handler().postDelayed(new DismissDialogTask(dlg), timeout);
        }
        // 搜索键不响应
        dlg.setOnKeyListener(new SearchKeyFilter());
        return dlg;
    }

    /**
     * 按钮定义
     */
    public static class DialogButton {
        private String text = null;
        private int textResId = -1;
        /**
         * Package-private so ButtonClickListener can read it.
         */
        OnButtonClickListener listener = null;
        private int buttonType;

        public DialogButton(int buttonType, int textResId, OnButtonClickListener listener) {
            this.buttonType = buttonType;
            this.textResId = textResId;
            this.listener = listener;
        }

        public DialogButton(int buttonType, String text, OnButtonClickListener listener) {
            this.buttonType = buttonType;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * 按钮点击事件监听器
     */
    public interface OnButtonClickListener {
        void onButtonClick(DialogButton btn);
    }


}
