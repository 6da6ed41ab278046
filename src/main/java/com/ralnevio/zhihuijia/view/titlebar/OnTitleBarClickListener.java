package com.ralnevio.zhihuijia.view.titlebar;

/**
 * 标题栏按钮点击回调，同 RightClickCallback
 */
public interface OnTitleBarClickListener extends RightClickCallback {
}
