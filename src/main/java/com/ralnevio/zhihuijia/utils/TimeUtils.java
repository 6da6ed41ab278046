/*
 * Turns a Date into a relative Chinese label by comparing it with the current time. The thresholds
 * run from one minute up to 30 days, and older dates show a formatted date.
 */
package com.ralnevio.zhihuijia.utils;

import java.util.Date;

public class TimeUtils {

    private static long millisToSeconds(long mills) {
        return mills / 1000;
    }

    private static long millisToMinutes(long mills) {
        return millisToSeconds(mills) / 60;
    }

    private static long millisToHours(long mills) {
        return millisToMinutes(mills) / 60;
    }

    public static String friendlyTime(Date date) {
        String string = null;

        if (date == null) {
            return string;
        }

        Date now = new Date();

        // A future date gives a negative difference and falls into the "刚刚" branch.
        long timediff = now.getTime() - date.getTime();

        // 刚刚
        if (timediff < 60000) {
            long seconds = millisToSeconds(timediff);
            string = "刚刚";
        }
        // 45分钟前
        else if (timediff < 2700000) {
            long m = millisToMinutes(timediff);
            // Under 45 minutes; integer division truncates, and 0 is shown as 1.
            string = (m > 0 ? m : 1) + "分钟前";
        }
        // 跨天
        else if (timediff < 86400000 && date.getDay() != now.getDay()) {
            string = "昨天";
        }
        // 23小时前
        else if (timediff < 86400000) {
            long h = millisToHours(timediff);
            // Between 45 and 59 minutes millisToHours truncates to 0, which is shown as 1.
            string = (h > 0 ? h : 1) + "小时前";
        }
        // 昨天
        else if (timediff < 172800000) {
            string = "昨天";
        }
        // 前天
        else if (timediff < 259200000) {
            string = "前天";
        }
        // 3天前
        else if (timediff < 2592000000L) { // 30天
            string = DateUtils.formatDate(date, "MM月dd日");
        }
        // 去年
        else if (date.getYear() < now.getYear()) {
            string = DateUtils.formatDate(date, "yyyy年MM月dd日");
        }
        // 今年
        else if (date.getYear() == now.getYear()) {
            string = DateUtils.formatDate(date, "MM月dd日");
        }

        return string;
    }
}
