package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

/**
 * 类名称：BackClickCallback
 * 类描述：返回键事件点击的回调函数接口
 */
public interface BackClickCallback {

    /**
     * 左侧按钮点击事件
     *
     * @param left_btn_back              返回按钮
     * @param customEdit                 附加参数
     */
    void onTitleBarClick(View left_btn_back, Object... customEdit);
}
