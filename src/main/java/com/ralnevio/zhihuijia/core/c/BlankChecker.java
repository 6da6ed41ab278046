package com.ralnevio.zhihuijia.core.c;

/**
 * 文本工具类，同 core.utils.BlankChecker
 */
public class BlankChecker extends com.ralnevio.zhihuijia.core.utils.BlankChecker {
}
