/*
 * Opens the monthly health report screen when a tapped message has type 1 and a redirect link
 * starting with tyb. The doctor id, year and month are parsed from the link's slash-separated
 * segments.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.Message;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final AbsMessageActivity activity;

    MessageItemClickListener(AbsMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /* 通过ListView的头标注, 获得以header元素为基础的真实数据项位置 */
        Message message = activity.messageAdapter.getMessage(position - 1);

        if (message.message_type == 1
                && !TextUtils.isEmpty(message.redirect_url) && message.redirect_url.indexOf("tyb") == 0) {
            // Drops the first six characters, then splits on slashes; a remainder of a/7/8/9 gives
            // doctor id 7, year 8 and month 9, and segment 0 is ignored.
            String[] redirects = message.redirect_url.substring(6, message.redirect_url.length()).split("\\/");

            // At least four segments are needed; a non-numeric segment makes Integer.valueOf
            // throw.
            if (redirects != null && redirects.length > 3) {
                Intent healthMonthlyReport = new Intent(activity, HealthMonthlyReportActivity_.class);
                healthMonthlyReport.putExtra("doctor_id", Integer.valueOf(redirects[1]));
                healthMonthlyReport.putExtra("year", Integer.valueOf(redirects[2]));
                healthMonthlyReport.putExtra("month", Integer.valueOf(redirects[3]));
                activity.startActivity(healthMonthlyReport);
            }
        }
    }
}
