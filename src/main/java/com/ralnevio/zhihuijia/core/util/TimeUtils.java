/*
 * Splits a second count into hours, minutes and leftover seconds, treating negative input as 0;
 * 3725 seconds gives 1, 2 and 5.
 */
package com.ralnevio.zhihuijia.core.util;

/**
 * 把秒数拆成时、分、秒
 */
public class TimeUtils {

    /** 秒数中的小时数 */
    public static int getHours(int seconds) {
        return Math.max(seconds, 0) / 3600;
    }

    /** 秒数去掉整小时后的分钟数 */
    public static int getMinutes(int seconds) {
        return Math.max(seconds, 0) % 3600 / 60;
    }

    /** 秒数去掉整分钟后的秒数 */
    public static int getSeconds(int seconds) {
        return Math.max(seconds, 0) % 60;
    }
}
