/*
 * Static helpers for MD5 hex digests, great-circle distances between coordinates, HTML font-colour
 * markup, dp-to-pixel conversion, badge counts, generated file names and network checks that may
 * show a toast. The methods stand alone, except that both distance helpers use rad and md5Middle16
 * builds on md5.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 公共工具类
 * Common tool class
 */
public class MiscUtils {

    public static String md5(String str) {
        byte[] digesta = null;
        try {
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.update(str.getBytes("UTF-8"));
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
        StringBuffer hs = new StringBuffer();
        String stmp = "";
        // Each byte becomes two lowercase hex digits, a single digit gaining a leading 0, so the
        // result has 32 characters; an algorithm or encoding failure returns an empty string
        // instead.
        for (int n = 0; n < digesta.length; n++) {
            stmp = (Integer.toHexString(digesta[n] & 0xFF));
            if (stmp.length() == 1)
                hs.append("0").append(Integer.toHexString(digesta[n] & 0xFF));
            else
                hs.append(Integer.toHexString(digesta[n] & 0xFF));
        }
        return hs.toString();
    }

    /**
     * 角度转弧度
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
  
    /**
     * 计算两点之间距离（整公里）
     */
    public static String formatDistance(double lon_1, double lat_1, double lon_2, double lat_2) {
        double s = 0;
        double radLng_1 = rad(lon_1);
        double radLng_2 = rad(lon_2);
        double radLat_1 = rad(lat_1);
        double radLat_2 = rad(lat_2);
        double value_1 = radLng_1 - radLng_2;
        double value_2 = radLat_1 - radLat_2;
        // Haversine formula for the central angle between the points, then multiplied by 6378137
        // m, the equatorial Earth radius.
        s =
            2 * Math.asin(Math.sqrt(Math.pow(Math.sin(value_2 / 2), 2) + Math.cos(radLat_1) * Math.cos(radLat_2)
                * Math.pow(Math.sin(value_1 / 2), 2)));
        s = s * 6378137.0;
        // Rounding and the integer divisions truncate to whole metres, then whole kilometres;
        // 2345.6 m becomes 2345 and then 2, returned as 2.0KM, and anything under 1000 m gives
        // <1km.
        s = Math.round(s * 10000) / 10000;
        s = (long) s / 1000;
        if (s < 1) {
            return "<1km";
        }
        return s + "KM";
    }
    
    public static String formatBadgeCount(int count) {
        // Counts above 99 are shown as 99; all others, zero and negatives included, are printed as
        // they are.
        if (count > 99) {
            return "99";
        }
        return String.valueOf(count);
    }
   
    public static String buildImageFileName(int width, int height) {
        return System.currentTimeMillis() + "_" + width + "_" + height + ".png";
    }
    
    public static String thumbnailName(String origin) {
        return "thb_" + origin;
    }
    
    public static String joinWithUnderscore(String one, String two) {
        return one + "_" + two;
    }

    /**
     * The int colour is written in decimal inside a font tag around the suffix; an empty or null
     * part is left out.
     */
    public static String buildColoredSuffix(String prefix, String suffix,
            int color) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }

        if (!TextUtils.isEmpty(suffix)) {
            builder.append("<font color=");
            builder.append(color);
            builder.append(">");
            builder.append(suffix);
            builder.append("</font>");
        }

        return builder.toString();
    }

    /**
     * Same markup as buildColoredSuffix, but the colour wraps the prefix.
     */
    public static String buildColoredPrefix(String prefix, String suffix,
            int color) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(prefix)) {
            builder.append("<font color=");
            builder.append(color);
            builder.append(">");
            builder.append(prefix);
            builder.append("</font>");
        }

        if (!TextUtils.isEmpty(suffix)) {
            builder.append(suffix);
        }

        return builder.toString();
    }

    /**
     * Colours only the middle part; each empty or null part is skipped.
     */
    public static String buildColoredText(String beforeInsert, String insert,
            String afterInsert, int color) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(beforeInsert)) {
            builder.append(beforeInsert);
        }

        if (!TextUtils.isEmpty(insert)) {
            builder.append("<font color=");
            builder.append(color);
            builder.append(">");
            builder.append(insert);
            builder.append("</font>");
        }

        if (!TextUtils.isEmpty(afterInsert)) {
            builder.append(afterInsert);
        }

        return builder.toString();
    }
    
    /**
     * Uses the same whole-kilometre distance as formatDistance and returns true only when it is
     * greater than maximumDistance; 2.0 against 2 is false.
     */
    public static boolean isWithinDistance(double lon_1, double lat_1, double lon_2, double lat_2, int maximumDistance) {
        double s = 0;
        double radLng_1 = rad(lon_1);
        double radLng_2 = rad(lon_2);
        double radLat_1 = rad(lat_1);
        double radLat_2 = rad(lat_2);
        double value_1 = radLng_1 - radLng_2;
        double value_2 = radLat_1 - radLat_2;
        s =
            2 * Math.asin(Math.sqrt(Math.pow(Math.sin(value_2 / 2), 2) + Math.cos(radLat_1) * Math.cos(radLat_2)
                * Math.pow(Math.sin(value_1 / 2), 2)));
        s = s * 6378137.0;
        s = Math.round(s * 10000) / 10000;
        s = (long) s / 1000;

        return s > maximumDistance;
    }

    public static int dpToPx(
            Context context,
            float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds positive results to the nearest pixel; 3 dp at density
        // 1.5 gives 5.
        return (int) (dp * scale + 0.5f);
    }
     
    public static boolean checkNetworkOrToast(Context context) {
        if (NetworkUtils.isNetworkConnected(context)) {
            return true;
        } else {
            ViewInject.toast(context.getString(R.string.toast_network_error));
            return false;
        }
    }
    
    public static String md5Middle16(String input) {
        // Characters 8 to 23 of the 32-character hex digest, 16 in all.
        return md5(input).substring(8, 24);
    }
    
    /** 显示提示 */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
