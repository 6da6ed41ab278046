package com.ralnevio.zhihuijia.utils;

/**
 * 拨号确认对话框，同 DialogUtils
 */
public class PhoneDialogUtils extends DialogUtils {
}
