package com.ralnevio.zhihuijia.callback;

/**
 * 列表滚动时底部（回到顶部）按钮的显示回调
 */
public interface BottomScrollListener {

    /** 显示状态变化，visibility 为 View.VISIBLE / View.GONE */
    void onVisibilityChanged(int visibility);
}
