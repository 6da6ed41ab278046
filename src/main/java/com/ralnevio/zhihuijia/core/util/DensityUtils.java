package com.ralnevio.zhihuijia.core.util;

/**
 * 单位换算工具类，同 core.utils.DensityUtils
 */
public class DensityUtils extends com.ralnevio.zhihuijia.core.utils.DensityUtils {
}
