package com.ralnevio.zhihuijia.core.common;

import com.ralnevio.zhihuijia.core.utils.DensityUtils;

/**
 * 屏幕尺寸工具类，同 core.utils.DensityUtils
 */
public class DisplayUtils extends DensityUtils {
}
