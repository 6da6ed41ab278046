package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

/**
 * 类名称：RightClickCallback
 * 类描述：右标题按钮点击事件的回调函数接口
 */
public interface RightClickCallback {
    /**
     * 右侧按钮点击事件
     *
     * @param rightButton                右侧按钮
     * @param customEdit                 中间搜索框（未创建时为null）
     */
    void onTitleBarClick(View rightButton, Object... customEdit);

}
