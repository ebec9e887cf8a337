/*
 * Date parsing and formatting helpers built on SimpleDateFormat and Calendar, with each call
 * creating its own formatter. The two relative formatters compare the timestamp's year, month and
 * day with the current ones and choose one display form per case. The parse helpers report failure
 * as null or 0 instead of throwing.
 */
package com.bradatra.tangyoubang.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期转换工具类
 */
public class DateUtils2 {
    public static Date parseDate(String date, String format) {
        // Returns null when the text does not match the format; the ParseException is printed, not
        // thrown. The formatter uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 格式化时间
     *
     * @param time  时间的毫秒值或时间戳
     * @param patern 格式串
     *            <p/>
     *            1980年1月1日' 用 'yyyy年M月d日’
     *            <p/>
     *            1980-01-01 12:00:01 <br/>
     *            'yyyy-MM-dd HH:mm:ss’<br/>
     *            'yyyyMMddHHmmss'
     */
    public static String formatDate(long time, String patern) {
        SimpleDateFormat sdf = new SimpleDateFormat(patern);
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long is
        // boxed and formatted directly.
        return sdf.format(time);
    }

    /**
     * 格式化显示时间
     */
    @SuppressWarnings("deprecation")
    public static String formatRelativeTime(long date) {
        Calendar c_now = Calendar.getInstance();
        int nowYear = c_now.get(Calendar.YEAR);
        int nowMonth = c_now.get(Calendar.MONTH) + 1;
        int nowDay = c_now.get(Calendar.DAY_OF_MONTH);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Cases are tried in order. An earlier year gives year, month and day without zero
        // padding, and an earlier month of this year gives month and day. After that the day
        // difference decides: clock time for today, 昨天 for one day back, and otherwise the count,
        // so three days back gives 3天前.
        if (nowYear > year) {
            return year + "年" + month + "月" + day + "日";
        } else if (nowMonth > month) {
            return month + "月" + day + "日";
        } else if (nowDay - day == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
            return sdf.format(new Date(date));
        } else if (nowDay - day == 1) {
            return "昨天";
        } else {
            return (nowDay - day) + "天前";
        }
    }

    /**
     * 格式化显示时间
     */
    @SuppressWarnings("deprecation")
    public static String formatDateTime(long date) {
        Calendar c_now = Calendar.getInstance();
        int nowYear = c_now.get(Calendar.YEAR);
        int nowMonth = c_now.get(Calendar.MONTH) + 1;
        int nowDay = c_now.get(Calendar.DAY_OF_MONTH);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        SimpleDateFormat sdf_yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINESE);
        // Same case order as formatRelativeTime, but older dates show as yyyy-MM-dd, and anything
        // more than one day back in this month also falls to that form.
        if (nowYear > year) {
            return sdf_yyyy_MM_dd.format(new Date(date));
        } else if (nowMonth > month) {
            return sdf_yyyy_MM_dd.format(new Date(date));
        } else if (nowDay - day == 0) {
            return sdf.format(new Date(date));
        } else if (nowDay - day == 1) {
            return "昨天";
        } else {
            return sdf_yyyy_MM_dd.format(new Date(date));
        }
    }

    public static long parseTimeMillis(String str, String format) {
        long timeMillis = 0;
        try {
            // Empty or null input and unparseable text both return 0, so a result of 0 cannot be
            // told apart from a real epoch-zero time.
            if (!TextUtils.isEmpty(str)) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                Date date = simpleDateFormat.parse(str);
                timeMillis = date.getTime();
            }
        } catch (ParseException e) {
        }

        return timeMillis;
    }

    public static int daysBetween(String smdate, String bdate) {

        double between_days = 0.0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // The millisecond difference is divided by one day and rounded, so a 23- or 25-hour
            // day still counts as one whole day. A later bdate gives a positive count, an earlier
            // one a negative count, and a parse failure leaves 0.
            between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) between_days;
    }

    public static String getDateAfterDays(int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Negative values move backwards. Calendar.add carries across month and year ends, so 3
        // days after the last day of a month lands on the 3rd of the next month.
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return sdf.format(c.getTime());
    }
}
