package com.ralnevio.zhihuijia.utils;

/**
 * 单位换算工具类，同 core.utils.DensityUtils
 */
public class DensityUtils extends com.ralnevio.zhihuijia.core.utils.DensityUtils {
}
