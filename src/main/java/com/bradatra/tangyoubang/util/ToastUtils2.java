package com.bradatra.tangyoubang.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;

public class ToastUtils2 {
    /**
     * Returns a toast that has not been shown; the caller must call show(). The layout is inflated
     * with the given context, while the Toast uses the application context.
     */
    public static Toast makeToast(Context context, String text, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.layout_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_toast_desc);
        tv.setText(text);
        // The size is in sp.
        tv.setTextSize(16);
        Toast toast = new Toast(TybApplication.getInstance().getApplicationContext());
        toast.setDuration(duration);
        toast.setView(view);
        return toast;
    }
}
