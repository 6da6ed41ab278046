/*
 * True for null or zero-length strings; a string of spaces counts as non-empty.
 */
package com.ralnevio.zhihuijia.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
