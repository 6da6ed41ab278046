package com.ralnevio.zhihuijia.core.utils;

/**
 * 屏幕尺寸工具类，同 DensityUtils
 */
public class CoreUtils extends DensityUtils {
}
