package com.ralnevio.zhihuijia.utils;

/**
 * 带颜色的 Html 文本，同 MiscUtils 中的 buildColoredText
 */
public class ColorTextUtils extends MiscUtils {
}
