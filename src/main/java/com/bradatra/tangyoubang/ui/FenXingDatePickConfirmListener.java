/*
 * Confirms a date chosen on three wheels by building it and rejecting it with a toast if it is
 * later than now. Otherwise it writes the date to the given text view and closes the picker
 * dialog. Mode 1 is the first-treatment date and sets firstTreatTimeSet; any other mode treats the
 * date as a birthday and stores birthdaySelected and birthdayMillis.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

class FenXingDatePickConfirmListener implements View.OnClickListener {
    final FenXingTiZhengActivity activity;
    final int mode;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final TextView dateText;

    FenXingDatePickConfirmListener(FenXingTiZhengActivity activity, int mode, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, TextView dateText) {
        this.activity = activity;
        this.mode = mode;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        if(this.mode == 1) {
            // Wheel indices are offsets, so year index 100, month 0 and day 4 give the string
            // 2000-1-5, with month and day not zero-padded.
            String date = this.yearWheel.getCurrentItem() + 1900 + "-" + (this.monthWheel.getCurrentItem() + 1) + "-" + (this.dayWheel.getCurrentItem() + 1);
            calendar.set(5, calendar.get(5));
            // Field 5 is Calendar.DAY_OF_MONTH, and the comparison is against the current time, so
            // a date later than now returns early and leaves the dialog open.
            if(calendar.getTimeInMillis() < DateUtils2.parseDate(date, "yyyy-MM-dd").getTime()) {
                Toast.makeText(this.activity, "初诊日期不能超过当前日期", Toast.LENGTH_LONG).show();
                return;
            }

            // Moves the calendar to the last day of the current month, so dates past that month's
            // end are rejected here.
            calendar.set(5, calendar.getActualMaximum(5));
            if(calendar.getTimeInMillis() < DateUtils2.parseDate(date, "yyyy-MM-dd").getTime()) {
                Toast.makeText(this.activity, "请选择当月最后一天之前时间", Toast.LENGTH_LONG).show();
                return;
            }
            this.activity.firstTreatTimeSet = true;
        } else {
            String date = this.yearWheel.getCurrentItem() + 1900 + "-" + (this.monthWheel.getCurrentItem() + 1) + "-" + (this.dayWheel.getCurrentItem() + 1);
            long birthday = DateUtils2.parseDate(date, "yyyy-MM-dd").getTime();
            calendar.set(5, calendar.get(5));
            if(calendar.getTimeInMillis() < birthday) {
                Toast.makeText(this.activity, "出生日期不能超过当前日期", Toast.LENGTH_LONG).show();
                return;
            }
            this.activity.birthdaySelected = true;
            this.activity.birthdayMillis = birthday;
        }

        this.dateText.setText(this.yearWheel.getCurrentItem() + 1900 + "-" + (this.monthWheel.getCurrentItem() + 1) + "-" + (this.dayWheel.getCurrentItem() + 1));
        this.activity.pickerDialog.dismiss();
    }
}
