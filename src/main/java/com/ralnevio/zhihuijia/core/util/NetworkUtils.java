package com.ralnevio.zhihuijia.core.util;

/**
 * 网络状态工具类，同 core.utils.NetworkUtils
 */
public class NetworkUtils extends com.ralnevio.zhihuijia.core.utils.NetworkUtils {
}
