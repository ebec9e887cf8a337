/*
 * Caps the message input at 600 characters. After any edit that leaves more, it shows a toast and
 * cuts the editable back to 600.
 */
package com.bradatra.tangyoubang.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;

final class MyMessageInfoLengthLimitWatcher
        implements TextWatcher {

    final MyMessageInfoActivity activity;

    MyMessageInfoLengthLimitWatcher(MyMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A paste reaching 650 characters keeps the first 600 and drops the last 50. The delete
        // fires this watcher again, but the length is then 600, so this branch is skipped.
        if (s.length() > 600) {
            String toast = activity.getResources().getString(R.string.toast_send_content_not_more_600_chars);
            Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();

            // 删除超出 600 字的部分
            s.delete(600, s.length());
            activity.inputEdit.setTextKeepState(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
