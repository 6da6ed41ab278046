package com.ralnevio.zhihuijia.view.dialog;

/**
 * 提示对话框，同 DialogUtils（单按钮提示框等）
 */
public class PromptDialog extends DialogUtils {
}
