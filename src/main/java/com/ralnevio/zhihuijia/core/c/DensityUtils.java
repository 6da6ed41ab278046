package com.ralnevio.zhihuijia.core.c;

/**
 * 单位换算工具类，同 core.utils.DensityUtils
 */
public class DensityUtils extends com.ralnevio.zhihuijia.core.utils.DensityUtils {
}
