package com.ralnevio.zhihuijia.core.time;

/**
 * 秒数拆分，同 core.util.TimeUtils
 */
public class TimeUtils extends com.ralnevio.zhihuijia.core.util.TimeUtils {
}
