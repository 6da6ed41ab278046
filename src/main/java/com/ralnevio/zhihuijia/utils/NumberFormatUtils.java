/*
 * String helpers for showing numbers: dropping decimals from large values and grouping the integer
 * part of money amounts in threes.
 */
package com.ralnevio.zhihuijia.utils;

import com.ralnevio.zhihuijia.core.utils.StringUtils;

public class NumberFormatUtils {

    public static String simplifyFloat(String number) {
        // 1000.0002
        if (!StringUtils.isEmpty(number)) {
            try {
                // A value of 100 or more is truncated, not rounded: "1000.0002" gives "1000".
                // "99.5", empty text and unparsable text come back unchanged.
                float f = Float.parseFloat(number);
                if (f >= 100) {
                    return String.valueOf((int) f);
                }
            } catch (Exception e) {
            }

        }
        return number;
    }


    public static String addThousandsSeparator(String number) {
        // Works on the reversed text in chunks of three. For "1234567" the reversed "7654321"
        // builds "765,432,1", which reverses to "1,234,567". For "123456" the trailing comma in
        // "654,321," is dropped first. An empty string returns "".
        StringBuilder builder = new StringBuilder(number);
        String numberReverse = builder.reverse().toString();
        String str = "";
        for (int i = 0; i < numberReverse.length(); i++) {
            // 剩余不足三位时取完剩余部分
            if (i * 3 + 3 > numberReverse.length()) {
                str += numberReverse.substring(i * 3, numberReverse.length());
                break;
            }
            str += numberReverse.substring(i * 3, i * 3 + 3) + ",";

        }
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        builder = new StringBuilder(str);
        return builder.reverse().toString();

    }

    public static String formatMoney(String money) {

        // The input must be non-null. "1234.5" becomes "1,234.50". "1234" has no dot and is
        // returned without separators.
        String[] strs = money.split("\\.");
        if (strs.length == 2) {
            String decof = strs[1];
            if (decof.length() == 1) {
                decof = "." + decof + "0";
            } else {
                decof = "." + decof;
            }

            return addThousandsSeparator(strs[0]) + decof;
        } else {
            return money;
        }

    }
}
