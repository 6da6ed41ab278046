package com.ralnevio.zhihuijia.callback;

/**
 * 显示状态回调，同 BottomScrollListener
 */
public interface VisibilityCallback extends BottomScrollListener {
}
