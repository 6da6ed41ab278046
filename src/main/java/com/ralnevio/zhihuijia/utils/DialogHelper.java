package com.ralnevio.zhihuijia.utils;

/**
 * 确认对话框，同 DialogUtils
 */
public class DialogHelper extends DialogUtils {
}
