package com.ralnevio.zhihuijia.core.utils;

/**
 * 网络状态工具类，同 NetworkUtils
 */
public class NetUtils extends NetworkUtils {
}
