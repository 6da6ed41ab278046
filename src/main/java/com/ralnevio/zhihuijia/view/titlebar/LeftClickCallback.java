package com.ralnevio.zhihuijia.view.titlebar;

import android.view.View;

/**
 * 类名称：LeftClickCallback
 * 类描述：中间标题或搜索区域点击事件的回调函数接口
 */
public interface LeftClickCallback {

    /**
     * 带参数点击事件
     *
     * @param left_btn_back              被点击的控件
     * @param customEdit                 附加参数
     */
    void onTitleBarClick(View left_btn_back, Object... customEdit);
}
