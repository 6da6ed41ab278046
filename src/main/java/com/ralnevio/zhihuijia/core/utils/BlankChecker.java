/*
 * Formats text, prices and numbers for display and shows short toasts. Price and number formatting
 * go through BigDecimal with half-up rounding to two decimals. The toast helpers do nothing when
 * the context is null.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralnevio.zhihuijia.utils.PhoneValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文本检查与显示工具类（昵称、价格等）
 */
public class BlankChecker {

    /** 供界面显示的文本：null 显示为空串，去掉首尾空白 */
    public static String toDisplayText(String text) {
        return text == null ? "" : text.trim();
    }

    /** 是否是手机号 */
    public static boolean isPhoneNumber(String number) {
        return PhoneValidator.isValidPhone(number == null ? null : number.trim());
    }

    /** 价格保留两位小数，如 12.5 -> "12.50" */
    public static String formatPrice(float price) {
        // Float.toString gives the short decimal text, so 2.675f becomes "2.675" and rounds to
        // "2.68". new BigDecimal(2.675f) would carry the binary error and round to "2.67".
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 数值最多保留两位小数并去掉末尾的 0，如 12.50 -> "12.5" */
    public static String formatNumber(float number) {
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        // Zero is returned as "0" directly, whatever scale stripTrailingZeros left on it; 0.001
        // gives "0".
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        return value.toPlainString();
    }

    /** 显示提示 */
    public static void showToast(Context context, String msg) {
        if (context != null && !StringUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** 显示提示 */
    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
