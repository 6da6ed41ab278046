/*
 * Does money and percentage arithmetic by turning doubles into BigDecimal through their decimal
 * string form, rounding half up to two places, and converting back. Text input is parsed by
 * toDecimal, which returns null for null, blank or non-numeric text, so each caller chooses its
 * own fallback.
 */
package com.ralnevio.zhihuijia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、百分比计算与显示（用 BigDecimal 计算，结果保留两位小数）
 */
public class NumberUtils {

    /** 去掉小数末尾的 0，如 "12.50" -> "12.5"、"12.00" -> "12"；不是数字时原样返回 */
    public static String trimTrailingZero(String number) {
        BigDecimal value = toDecimal(number);
        if (value == null) {
            return number == null ? "" : number.trim();
        }
        // compareTo ignores scale, so "0", "0.00" and "-0.0" all return "0".
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: "1200" strips to 1.2E+3 but prints as "1200".
        return value.stripTrailingZeros().toPlainString();
    }

    /** 四舍五入保留两位小数 */
    public static double roundTo2(double number) {
        // Going through Double.toString matters here: new BigDecimal(2.675) is 2.67499… and rounds
        // to 2.67, while the string "2.675" rounds to 2.68.
        return round(new BigDecimal(Double.toString(number))).doubleValue();
    }

    /** 数字文本四舍五入为两位小数的文本，如 "5.5" -> "5.50"；不是数字时原样返回 */
    public static String roundTo2(String number) {
        BigDecimal value = toDecimal(number);
        if (value == null) {
            return number == null ? "" : number.trim();
        }
        return round(value).toPlainString();
    }

    /** a * b，保留两位小数 */
    public static double multiply2(double a, double b) {
        return round(decimal(a).multiply(decimal(b))).doubleValue();
    }

    /** a * b（b 为数字文本，不是数字时按 0 计），保留两位小数 */
    public static double multiply2(double a, String b) {
        BigDecimal value = toDecimal(b);
        // A non-numeric b makes the result 0, whatever a is.
        return value == null ? 0d : round(decimal(a).multiply(value)).doubleValue();
    }

    /** a + b，保留两位小数 */
    public static double add2(double a, double b) {
        return round(decimal(a).add(decimal(b))).doubleValue();
    }

    /** a - b，保留两位小数 */
    public static double subtract2(double a, double b) {
        return round(decimal(a).subtract(decimal(b))).doubleValue();
    }

    /** part 占 total 的百分数，保留两位小数，如 "12.50"；total 为 0 时为 "0.00" */
    public static String formatPercent(int part, int total) {
        if (total == 0) {
            return "0.00";
        }
        // Multiplying by 100 before dividing keeps precision: 1 of 8 is 100 / 8 = 12.5, printed as
        // "12.50".
        return new BigDecimal(part).multiply(new BigDecimal(100))
                .divide(new BigDecimal(total), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** part 占 total 的百分数，取整；total 为 0 时为 0 */
    public static int formatPercentInt(int part, int total) {
        if (total == 0) {
            return 0;
        }
        // Rounds half up, so 1 of 8 (12.5) gives 13 and 1 of 3 (33.3) gives 33.
        return new BigDecimal(part).multiply(new BigDecimal(100))
                .divide(new BigDecimal(total), 0, RoundingMode.HALF_UP).intValue();
    }

    private static BigDecimal decimal(double value) {
        return new BigDecimal(Double.toString(value));
    }

    private static BigDecimal round(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal toDecimal(String number) {
        if (number == null || number.trim().length() == 0) {
            return null;
        }
        try {
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
