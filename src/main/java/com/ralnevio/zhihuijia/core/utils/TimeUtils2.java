/*
 * Turns a timestamp or date text into a label whose detail grows with age. Calendar days are
 * compared in the default time zone.
 */
package com.ralnevio.zhihuijia.core.utils;

import com.ralnevio.zhihuijia.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息、记录时间的显示格式
 */
public class TimeUtils2 {

    /**
     * 毫秒时间转为显示文本：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        if (isSameDay(now, time)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = Calendar.getInstance();
            // add() rolls across the year boundary, and isSameDay compares the year too, so on the
            // first day of a year the previous day's times still read as yesterday.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(yesterday, time)) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
            }
            // Times later than today within the same year also use the month-day pattern.
            pattern = now.get(Calendar.YEAR) == time.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** 日期文本（或时间戳文本）转为显示文本，无法解析时原样返回 */
    public static String formatTime(String time) {
        Date date = DateUtils.parse(time);
        if (date == null) {
            // When DateUtils.parse gives null, the input is returned, with null turned into an
            // empty string.
            return time == null ? "" : time;
        }
        return formatTime(date.getTime());
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
