/*
 * Confirms a date chosen on the recheck picker wheels. A date later than the calendar's day is
 * rejected with a toast; otherwise the date is written to the date text and the picker dialog
 * closes.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import com.bradatra.tangyoubang.util.DateUtils2;

import kankan.wheel.widget.WheelView;

class RecheckDateConfirmClickListener implements View.OnClickListener {
    final RecheckActivity activity;
    final Calendar calendar;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final TextView dateText;

    RecheckDateConfirmClickListener(RecheckActivity activity, Calendar calendar, WheelView yearWheel, WheelView monthWheel, TextView dateText) {
        this.activity = activity;
        this.calendar = calendar;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View v) {
        // Rebuilds the calendar's day as text and parses it, so only year, month and day enter the
        // comparison; Calendar.MONTH is 0-based, hence the +1.
        String todayString = this.calendar.get(Calendar.YEAR) + "-" + (this.calendar.get(Calendar.MONTH) + 1) + "-" + this.calendar.get(Calendar.DAY_OF_MONTH);
        Date today = DateUtils2.parseDate(todayString, "yyyy-MM-dd");
        long todayT = today.getTime();
        // yearWheel's index + 1 fills the month place and monthWheel's index + 1 the day place;
        // indexes 2 and 14 give currentYear-3-15.
        String selectedString = activity.currentYear + "-" + (yearWheel.getCurrentItem() + 1) + "-" + (monthWheel.getCurrentItem() + 1);
        Date selectedDate = DateUtils2.parseDate(selectedString, "yyyy-MM-dd");
        long selectedDateT = selectedDate.getTime();
        // Equal values pass, so the calendar's own day is accepted.
        if (selectedDateT > todayT) {
            Toast.makeText(activity, "复诊日期不允许大于当前日期！", Toast.LENGTH_SHORT).show();
        } else {
            // The text is the unpadded string, such as Y-3-5, not a formatted form of the parsed
            // date.
            dateText.setText(activity.currentYear + "-" + (yearWheel.getCurrentItem() + 1) + "-" + (monthWheel.getCurrentItem() + 1));
            activity.pickerDialog.dismiss();
        }
    }
}
