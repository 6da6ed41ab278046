package com.ralnevio.zhihuijia.core.common;

import com.ralnevio.zhihuijia.core.utils.BlankChecker;

/**
 * 文本显示工具类，同 core.utils.BlankChecker
 */
public class TextHelper extends BlankChecker {
}
