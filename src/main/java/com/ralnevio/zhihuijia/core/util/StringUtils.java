package com.ralnevio.zhihuijia.core.util;

/**
 * 字符串工具类，同 core.utils.StringUtils
 */
public class StringUtils extends com.ralnevio.zhihuijia.core.utils.StringUtils {
}
