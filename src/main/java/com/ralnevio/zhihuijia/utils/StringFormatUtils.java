package com.ralnevio.zhihuijia.utils;

/**
 * 字符串资源格式化，同 ResourceStrings
 */
public class StringFormatUtils extends ResourceStrings {
}
