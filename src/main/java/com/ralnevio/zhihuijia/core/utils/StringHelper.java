package com.ralnevio.zhihuijia.core.utils;

/**
 * 字符串工具类，同 StringUtils
 */
public class StringHelper extends StringUtils {
}
