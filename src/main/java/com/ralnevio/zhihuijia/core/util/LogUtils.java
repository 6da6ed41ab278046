package com.ralnevio.zhihuijia.core.util;

/**
 * 日志工具类，同 core.utils.LogUtils
 */
public class LogUtils extends com.ralnevio.zhihuijia.core.utils.LogUtils {
}
