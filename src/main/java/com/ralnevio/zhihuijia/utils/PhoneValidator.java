/*
 * Checks phone numbers and verification codes against regular expressions and masks phone numbers
 * for display. AppConfig.shareId 61 switches every check to another format: a 4-digit code and a
 * 10-digit number starting with 04, instead of a 6-digit code and an 11-digit number starting with
 * 1.
 */
package com.ralnevio.zhihuijia.utils;

import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.location.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {


    public static boolean isValidVerifyCode(String number) {
        boolean isValid = false;
        if (!StringUtils.isEmpty(number)) {
            // The code must be exactly 4 digits for shareId 61 and exactly 6 digits otherwise.
            // Empty or null input is rejected before any matching.
            if (AppConfig.shareId == 61) {
                String expression = "^[0-9]{4}$";
                CharSequence inputStr = number;
                Pattern pattern = Pattern.compile(expression);
                Matcher matcher = pattern.matcher(inputStr);
                if (matcher.matches()) {
                    isValid = true;
                }
            } else {

                String expression = "^[0-9]{6}$";
                CharSequence inputStr = number;
                Pattern pattern = Pattern.compile(expression);
                Matcher matcher = pattern.matcher(inputStr);
                if (matcher.matches()) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * 验证是不是手机号
     */
    public static boolean isPhone(CharSequence phoneNumber) {


        // Unlike isValidPhone, this method has no empty check, so a null argument reaches
        // Pattern.matcher.
        if (AppConfig.shareId == 61) {
            Pattern p = Pattern
                    .compile("^04[0-9]{8}$");
            return p.matcher(phoneNumber).matches();
        }
        Pattern p = Pattern
                .compile("^(1[3,4,5,6,8,7][\\d]{9})$");

        return p.matcher(phoneNumber).matches();


    }


    public static boolean isValidPhone(String number) {
        boolean isValid = false;
        if (!StringUtils.isEmpty(number)) {

            if (AppConfig.shareId == 61) {
                String expression = "^04[0-9]{8}$";
                CharSequence inputStr = number;
                Pattern pattern = Pattern.compile(expression);
                Matcher matcher = pattern.matcher(inputStr);
                isValid = matcher.matches();
            } else {

                String expression = "^(1[3,4,5,6,8,7][\\d]{9})$";
                CharSequence inputStr = number;
                Pattern pattern = Pattern.compile(expression);
                Matcher matcher = pattern.matcher(inputStr);
                isValid = matcher.matches();
            }
        }
        return isValid;
    }


    public static String maskPhone(String phone) {

        if (isValidPhone(phone)) {
            // Characters at indices 3 to 6 become four stars: "13812345678" gives "138****5678"
            // and "0412345678" gives "041****678". Input that fails isValidPhone is returned
            // unchanged.
            return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return phone;
    }
}
